/*
 * A plain holder that showMoreApps fills from each JSON entry's icon and package fields.
 */
package app.ads;

/**
 * One of the publisher's other apps: the name of its icon drawable and its package name.
 */
public class AppItem {
    public String imageName;
    public String packageName;

    public AppItem(String imageName, String packageName) {
        this.imageName = imageName;
        this.packageName = packageName;
    }
}
