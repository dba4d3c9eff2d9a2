/*
 * Android screen that, when the framework creates it, restores base Activity state and shows a
 * layout resource from R. Alongside onCreate it holds standalone helpers: clock comparisons that
 * print to standard out, methods that always throw a RuntimeException, static greeting printers,
 * empty loops and current-Date getters. No method reads or writes fields, and onCreate calls none
 * of the helpers, so they affect nothing on screen.
 */
package com.teltavik.comics.diagnostics;

import android.app.Activity;
import android.os.Bundle;

import com.teltavik.comics.R;

import java.util.Date;

public class ProbeActivity extends Activity {
    /**
     * Static, so it can be called without an Activity instance. args is never read.
     */
    public static void printHello1(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The checked Exception is wrapped so the method needs no throws clause; every call throws a
     * RuntimeException whose cause has the message "Failed".
     */
    public void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The ten empty iterations (i = 0 to 9) leave no trace.
     */
    public void countToTen1() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    /**
     * The comparisons re-read the clock instead of reusing one second reading. Example: baseline
     * 5000, second read 5000, third read 5001: neither the less-than nor the equality test holds,
     * so "Ok, time still moving forward" prints.
     */
    public void checkClock1() {
        final long lastCheckMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastCheckMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastCheckMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void countToTen2() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    /**
     * A new Date holding the current time is made on each call, so returned objects are never
     * shared.
     */
    public Date currentDate1() {
        return new Date();
    }

    public void countToTen3() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

    public void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * super.onCreate must run before anything else here; the framework requires the call and
     * throws if an override skips it. savedInstanceState is passed through unchanged and is null
     * on a first launch. setContentView then inflates the layout resource and makes it this
     * screen's content.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jalvarel_com_teltavik_comics_pphbycb28_activity_bejqei8);
    }

    public void checkClock2() {
        final long lastCheckMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastCheckMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastCheckMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void countToTen4() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public Date currentDate2() {
        return new Date();
    }

    public void countToTen5() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }

    public void checkClock3() {
        final long lastCheckMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastCheckMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastCheckMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void countToTen6() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public void countToTen7() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

    public void checkClock4() {
        final long lastCheckMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastCheckMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastCheckMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDate3() {
        return new Date();
    }

    public void checkClock5() {
        final long lastCheckMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastCheckMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastCheckMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }

    public void countToTen8() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public static void printHello7(String[] args) {
        System.out.println("Hello");
    }

    public Date currentDate4() {
        return new Date();
    }

    public void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void countToTen9() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public static void printHello8(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Callers must catch the RuntimeException or let it propagate; left uncaught on the main
     * thread, it ends the app process.
     */
    public void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello9(String[] args) {
        System.out.println("Hello");
    }
}
