// Stand-in for the User Messaging Platform's ConsentInformation (renamed): its update listeners.
package consent;

public interface ConsentInfo {

    interface UpdateSuccessListener {
        void onUpdateSuccess();
    }

    interface UpdateFailureListener {
        void onUpdateFailure(ConsentError error);
    }
}
