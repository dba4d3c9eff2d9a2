/*
 * Holds standalone helpers with no fields: clock checks that compare a saved millisecond reading
 * against fresh ones and print a verdict, methods that always throw a RuntimeException wrapping a
 * checked one, static greeting printers, empty ten-step loops, and getters for the current Date.
 * None calls another, so no call order matters and instances carry no state between calls. Output
 * goes only to standard out or back to the caller.
 */
package com.teltavik.comics.diagnostics;

import java.util.Date;

public class ClockReport {
    /**
     * The saved value is compared with two further clock reads, not one. Example: baseline 2000,
     * second read 2001, third read 2001 prints the forward message. Example: baseline 2000, second
     * and third reads 2000 prints "Time stood still!".
     */
    public void checkClock1() {
        final long lastCheckMs = System.currentTimeMillis();
        // A backwards step of the system wall clock between the first two reads is the only way
        // this branch runs; an ordinary forward-running clock never reaches it.
        if (System.currentTimeMillis() < lastCheckMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastCheckMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The catch block turns the checked Exception into a RuntimeException with it as the cause.
     * The method therefore always throws and never returns normally, while needing no throws
     * clause.
     */
    public void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    public void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    public void checkClock6() {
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

    public void checkClock7() {
        final long lastCheckMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastCheckMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastCheckMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Exactly one branch runs per call, so each call prints exactly one line.
     */
    public void checkClock8() {
        final long lastCheckMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastCheckMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastCheckMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * This is static, so it needs no ClockReport instance. args is ignored, and null or any array
     * gives the same "Hello" line.
     */
    public static void printHello1(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The ten iterations (i = 0 to 9) do nothing, so the method has no observable effect beyond
     * returning.
     */
    public void countToTen1() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public void countToTen2() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    /**
     * The Date is taken at call time, and every call returns a new, separate object, so two calls
     * made in the same millisecond give equal but distinct Dates.
     */
    public Date currentDate1() {
        return new Date();
    }

    public void countToTen3() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public void countToTen4() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public Date currentDate2() {
        return new Date();
    }

    public Date currentDate3() {
        return new Date();
    }

    public Date currentDate4() {
        return new Date();
    }

    public void countToTen5() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public void countToTen6() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public Date currentDate5() {
        return new Date();
    }

    public Date currentDate6() {
        return new Date();
    }

    public void countToTen7() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public void countToTen8() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    /**
     * Like the other currentDate methods, this never returns null and never reuses an instance.
     */
    public Date currentDate7() {
        return new Date();
    }
}
