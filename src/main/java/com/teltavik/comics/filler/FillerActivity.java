/*
 * An Activity whose only lifecycle work is onCreate, which shows a single layout. Every other
 * method stands alone and shares no state with the rest. Each method of one group throws an
 * unchecked exception wrapping a checked one. Others compare clock readings, print a fixed
 * greeting, return the current time or run empty loops.
 */
package com.teltavik.comics.filler;

import android.app.Activity;
import android.os.Bundle;

import com.teltavik.comics.R;

public class FillerActivity extends Activity {
    /**
     * Always ends by throwing a RuntimeException whose cause is an Exception with the message
     * "Failed", so callers need no throws clause. The other throwWrapped methods below behave the
     * same way.
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwWrappedDefect() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Reads the clock up to three times. Only the second reading is compared with less-than; the
     * equality test takes a fresh third reading. For example, start 1000 and later readings of
     * 1000 print "Time stood still!", while a third reading of 1001 prints the forward message.
     * The other checkClock methods match this one.
     */
    public void checkClockDrift() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public void checkClockSkew() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void checkClockJitter() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public void throwWrappedCrash() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Activity requires the super call before setting content, or the framework throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jalvarel_com_teltavik_comics_aafupqb42_activity_zwmibt19);
    }
    public void throwWrappedBreak() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwWrappedTrouble() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void checkClockStable() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public void throwWrappedMishap() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * The argument array is ignored; this and the other print methods below each write "Hello"
     * once to standard output.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }
    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }
    public static void printSalutation(String[] args) {
        System.out.println("Hello");
    }
    public static void printHi(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Each call builds a new Date from the current millisecond clock, so repeated calls can
     * differ. The other Date getters are identical.
     */
    public java.util.Date getCurrentDate() {
        return new java.util.Date();
    }
    public java.util.Date getTimestamp() {
        return new java.util.Date();
    }
    /**
     * The loop body is empty, so ten iterations change nothing outside the method; the other loop
     * methods are the same.
     */
    public void idleLoop() {
        for(int i=0; i<10; i++) { }
    }
    public void spinLoop() {
        for(int i=0; i<10; i++) { }
    }
    public java.util.Date getNowDate() {
        return new java.util.Date();
    }
    public java.util.Date getSystemDate() {
        return new java.util.Date();
    }
    public void busyWait() {
        for(int i=0; i<10; i++) { }
    }
    public java.util.Date getClockDate() {
        return new java.util.Date();
    }
    public java.util.Date getPresentDate() {
        return new java.util.Date();
    }
    public void countLoop() {
        for(int i=0; i<10; i++) { }
    }
    public java.util.Date getTodayDate() {
        return new java.util.Date();
    }
    public void waitLoop() {
        for(int i=0; i<10; i++) { }
    }
}
