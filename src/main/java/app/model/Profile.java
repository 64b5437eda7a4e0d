/*
 * A mutable data holder for one profile, whose primary flag is derived from its id.
 */
package app.model;

/**
 * A training profile. maxValue is the profile's goal for the test run in seconds; the profile
 * with id 1 is the primary one, whose preference keys carry no suffix.
 */
public class Profile {
    public int id;
    public String name;
    public int maxValue;
    public String appKey;
    public boolean isDefault;
    public boolean isPrimary;

    public Profile(int id, String name, int maxValue, String appKey, boolean isDefault) {
        this.id = id;
        this.name = name;
        this.maxValue = maxValue;
        this.appKey = appKey;
        this.isDefault = isDefault;
        // Computed once here; assigning id later does not update isPrimary.
        this.isPrimary = id == 1;
    }
}
