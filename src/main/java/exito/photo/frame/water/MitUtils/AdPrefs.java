/*
 * Stores and reads four integer counters for reward and splash ads in the private preferences file
 * named after the app's package. The ad loaders keep their install flag in this same file. Each
 * getter returns 0 until its setter has run. Each setter writes with apply(), so the value is
 * saved in the background but later getters see it at once.
 */
package exito.photo.frame.water.MitUtils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs {

    /**
     * These limits and the step are mutable statics held in memory only. They are not saved with
     * the counters below, so they return to these values each time the process starts.
     */
    public static int splashLimit = 3;
    public static int rewardLimit = 3;
    public static int rewardStep = 5;


    /**
     * These are preference keys. The two reward keys and the two splash keys must stay distinct,
     * or their counters would overwrite each other in the shared file.
     */
    private static String KEY_REWARD = "reward";
    private static String KEY_ALT_REWARD = "rewardg";

    private static String KEY_MIT_SPLASH = "mitusplash";
    private static String KEY_SPLASH = "splash";



    /************* Reward Ads ************/


    public static void setReward(Context context, int reward) {
        SharedPreferences p = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        p.edit().putInt(KEY_REWARD, reward).apply();
    }


    public static int getReward(Context context) {
        SharedPreferences p = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return p.getInt(KEY_REWARD, 0);
    }

    public static void setAltReward(Context context, int altReward) {
        SharedPreferences p = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        p.edit().putInt(KEY_ALT_REWARD, altReward).apply();
    }

    public static int getAltReward(Context context) {
        SharedPreferences p = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return p.getInt(KEY_ALT_REWARD, 0);
    }

    /************* Splash Ads ************/

    public static void setMitSplash(Context context, int splash) {
        SharedPreferences p = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        p.edit().putInt(KEY_MIT_SPLASH, splash).apply();
    }


    public static int getMitSplash(Context context) {
        SharedPreferences p = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return p.getInt(KEY_MIT_SPLASH, 0);
    }

    public static void setSplash(Context context, int splash) {
        SharedPreferences p = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        p.edit().putInt(KEY_SPLASH, splash).apply();
    }


    public static int getSplash(Context context) {
        SharedPreferences p = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return p.getInt(KEY_SPLASH, 0);
    }
}
