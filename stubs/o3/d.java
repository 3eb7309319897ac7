// Stand-in for the User Messaging Platform's ConsentRequestParameters (renamed).
package o3;

public class d {

    public d(a_2 builder) {
    }

    // The parameters' builder; a tags the user as under the age of consent.
    public static class a_2 {
        public boolean a;
    }
}
