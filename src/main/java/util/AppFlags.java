package util;

/**
 * flagA and flagB are static, so every instance shares them. flagC, flagD and flagE belong to the
 * singleton instance. All of them start false.
 */
public class AppFlags {
    public static AppFlags instance;
    public static boolean flagA = false;
    public static boolean flagB = false;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;


    /**
     * The second null check inside the lock stops two threads from each creating an instance.
     */
    public static AppFlags getInstance() {
        if (instance == null) {
            synchronized (AppFlags.class) {
                if (instance == null) {
                    instance = new AppFlags();
                }
            }
        }
        return instance;
    }

    public static boolean isFlagB() {
        return flagB;
    }

    public static void setFlagA(boolean value) {
        flagA = value;
    }

    public static void setFlagB(boolean value) {
        flagB = value;
    }

    public static boolean isFlagA() {
        return flagA;
    }

    public void setFlagE(boolean value) {
        flagE = value;
    }

    public void setFlagD(boolean value) {
        flagD = value;
    }

    public boolean isFlagC() {
        return flagC;
    }

    public boolean isFlagD() {
        return flagD;
    }

    public boolean isFlagE() {
        return flagE;
    }

    public void setFlagC(boolean value) {
        flagC = value;
    }

}
