/*
 * An enum of twenty level names whose numbers 1 to 20 come from declaration order. Static helpers
 * map a number, or a test score measured against a profile's maxValue, to a level. Declaration
 * order is the level order, so entries must not be reordered.
 */
package app.model;

import com.belritor.run.R;

/**
 * Twenty levels over a profile's goal: level N starts at N twentieths of maxValue, so a test
 * result at the goal reaches LEVEL20.
 */
public enum Level {
    LEVEL1(R.string.level_1),
    LEVEL2(R.string.level_2),
    LEVEL3(R.string.level_3),
    LEVEL4(R.string.level_4),
    LEVEL5(R.string.level_5),
    LEVEL6(R.string.level_6),
    LEVEL7(R.string.level_7),
    LEVEL8(R.string.level_8),
    LEVEL9(R.string.level_9),
    LEVEL10(R.string.level_10),
    LEVEL11(R.string.level_11),
    LEVEL12(R.string.level_12),
    LEVEL13(R.string.level_13),
    LEVEL14(R.string.level_14),
    LEVEL15(R.string.level_15),
    LEVEL16(R.string.level_16),
    LEVEL17(R.string.level_17),
    LEVEL18(R.string.level_18),
    LEVEL19(R.string.level_19),
    LEVEL20(R.string.level_20);

    private final int nameRes;

    Level(int nameRes) {
        this.nameRes = nameRes;
    }

    public int number() {
        return ordinal() + 1;
    }

    public int getNameRes() {
        return nameRes;
    }

    public static Level byNumber(int number) {
        // Out-of-range numbers are clamped: 0 gives LEVEL1 and 25 gives LEVEL20.
        return values()[Math.max(1, Math.min(20, number)) - 1];
    }

    /** The lowest test result that reaches the level. */
    public static int limitFor(Level level, Profile profile) {
        // Integer division rounds down; with maxValue 1800, LEVEL1 needs 90 and LEVEL11 needs 990.
        return profile.maxValue * level.number() / 20;
    }

    /** The highest level whose limit the score reaches; LEVEL1 below that. */
    public static Level forScore(Profile profile, int score) {
        Level level = LEVEL1;
        // Limits grow with the level, so the last one reached wins; with maxValue 1800, a score of
        // 1000 passes 990 but not 1080, which gives LEVEL11.
        for (Level l : values()) {
            if (score >= limitFor(l, profile)) level = l;
        }
        return level;
    }
}
