/*
 * An enum in which each type carries a numeric id and two colours given as ARGB ints, with
 * accessors and one shared notification icon.
 */
package app.model;

import com.belritor.run.R;

/**
 * The exercise types of the app family. Only RUN is trained here; the others name the sister
 * apps. The id is what the preferences and the reminder intents store.
 */
public enum ActivityType {
    /**
     * The ids run from 1 to 8 with no gaps and must stay unique, since ProfileStore keys and alarm
     * request codes are built from them.
     */
    RUN(1, 0xFFFF9800, 0xFFFFCC80),
    JUMPS(2, 0xFF00BCD4, 0xFF80DEEA),
    PLANK(3, 0xFF8BC34A, 0xFFC5E1A5),
    PULLUPS(4, 0xFF3F51B5, 0xFF9FA8DA),
    DIPS(5, 0xFF795548, 0xFFBCAAA4),
    PUSHUPS(6, 0xFFF44336, 0xFFEF9A9A),
    SITUPS(7, 0xFF9C27B0, 0xFFCE93D8),
    SQUATS(8, 0xFF009688, 0xFF80CBC4);

    private final int id;
    private final int color;
    private final int mutedColor;

    ActivityType(int id, int color, int mutedColor) {
        this.id = id;
        this.color = color;
        this.mutedColor = mutedColor;
    }

    public int id() {
        return id;
    }

    public int color() {
        return color;
    }

    public int getMutedColor() {
        return mutedColor;
    }

    public int getSmallIcon() {
        // Every type returns the same icon.
        return R.mipmap.small_notification_icon;
    }
}
