// Stand-in for the User Messaging Platform's component provider (renamed); nothing is called on it.
package providers;

import app.consent.ConsentComponent;

public class ComponentProvider {

    public ComponentProvider(ConsentComponent component) {
    }
}
