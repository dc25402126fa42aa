/*
 * Defines the text colour choices as ARGB ints that are parsed once, when the class loads, and
 * shared by every method. Each method builds a new list or array from those constants on every
 * call, so a caller can edit what it gets without affecting later calls. The gradient arrays run
 * in a fixed order: a seven-stop rainbow first, then thirteen two-stop pairs.
 */
package exito.photo.frame.water.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The solid swatches of the colour palette and the colour stops of the 14 gradients.
 */
public class GradientColors {

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string, so a bad literal
     * here would make the class fail to initialise.
     */
    private static final int RED = Color.parseColor("#F44336");
    private static final int PINK = Color.parseColor("#E91E63");
    private static final int PURPLE = Color.parseColor("#9C27B0");
    private static final int INDIGO = Color.parseColor("#3F51B5");
    private static final int BLUE = Color.parseColor("#2196F3");
    private static final int LIGHT_BLUE = Color.parseColor("#03A9F4");
    private static final int CYAN = Color.parseColor("#00BCD4");
    private static final int TEAL = Color.parseColor("#009688");
    private static final int GREEN = Color.parseColor("#4CAF50");
    private static final int LIGHT_GREEN = Color.parseColor("#8BC34A");
    private static final int YELLOW = Color.parseColor("#FFEB3B");
    private static final int ORANGE = Color.parseColor("#FF9800");
    private static final int DEEP_ORANGE = Color.parseColor("#FF5722");
    private static final int GREY = Color.parseColor("#9E9E9E");
    private static final int BLUE_GREY = Color.parseColor("#607D8B");

    /**
     * Returns 18 entries in a new ArrayList, with black and white first and one colour given
     * inline rather than as a constant.
     */
    public static ArrayList<Integer> getColors() {
        return new ArrayList<>(Arrays.asList(Color.BLACK, Color.WHITE, GREY, BLUE_GREY,
                Color.parseColor("#795548"), RED, PINK, PURPLE, INDIGO, BLUE, LIGHT_BLUE, CYAN,
                TEAL, GREEN, LIGHT_GREEN, YELLOW, ORANGE, DEEP_ORANGE));
    }

    /**
     * The only array with more than two stops: seven, running from red to purple.
     */
    public static int[] rainbowColors() {
        return new int[]{RED, ORANGE, YELLOW, GREEN, BLUE, INDIGO, PURPLE};
    }

    public static int[] yellowOrangeColors() {
        return new int[]{YELLOW, ORANGE};
    }

    public static int[] redBlueColors() {
        return new int[]{RED, BLUE};
    }

    public static int[] orangePinkColors() {
        return new int[]{ORANGE, PINK};
    }

    public static int[] tealGreyColors() {
        return new int[]{TEAL, GREY};
    }

    public static int[] cyanBlueColors() {
        return new int[]{CYAN, BLUE};
    }

    public static int[] yellowGreenColors() {
        return new int[]{YELLOW, GREEN};
    }

    public static int[] ltBlueGreenColors() {
        return new int[]{LIGHT_BLUE, GREEN};
    }

    public static int[] dpOrangeBlueGreyColors() {
        return new int[]{DEEP_ORANGE, BLUE_GREY};
    }

    public static int[] dpOrangePurpleColors() {
        return new int[]{DEEP_ORANGE, PURPLE};
    }

    public static int[] tealPinkColors() {
        return new int[]{TEAL, PINK};
    }

    public static int[] purpleOrangeColors() {
        return new int[]{PURPLE, ORANGE};
    }

    public static int[] tealLightBlueColors() {
        return new int[]{TEAL, LIGHT_BLUE};
    }

    public static int[] cyanLightGreenColors() {
        return new int[]{CYAN, LIGHT_GREEN};
    }
}
