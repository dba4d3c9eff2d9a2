/*
 * Prints one of three console messages by comparing a saved wall-clock reading with later
 * readings, wraps a checked exception in an unchecked one and throws it, prints a fixed greeting,
 * runs empty counted loops and returns the current time as a Date. The methods share no fields and
 * call none of each other, so they can run in any order and on any instance. Their only effects
 * are console output, a thrown RuntimeException or a new Date.
 */
package com.teltavik.comics.diagnostics;

import java.util.Date;

public class ClockProbe {
    /**
     * The baseline is read once, but each comparison reads the clock again, so the branch taken
     * depends on up to three separate readings. Example: baseline 1000, second read 1000, third
     * read 1001: the less-than test fails, the equality test fails on the fresh read, and the
     * forward message prints even though the clock had not moved at the first check.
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

    /**
     * This method always ends by throwing. The checked Exception is caught at once and wrapped in
     * a RuntimeException, which lets the method declare no throws clause. Callers reach the inner
     * exception, with its message "Failed", through getCause().
     */
    public void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This is the same three-way test as checkClock1. The baseline is a local, so each call
     * compares readings only within itself and earlier calls leave nothing behind.
     */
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

    public void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    public void checkClock8() {
        final long lastCheckMs = System.currentTimeMillis();
        // System.currentTimeMillis() reports wall-clock time, which a system clock change can move
        // backwards. Only such a step between the first two reads makes the first branch run.
        if (System.currentTimeMillis() < lastCheckMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastCheckMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClock9() {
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

    /**
     * The same greeting prints whatever is passed, because args is never read; null and an empty
     * array behave alike.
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
     * The loop runs ten times, with i going from 0 to 9, and has an empty body, so the method
     * returns with no output and no change of state.
     */
    public void countToTen1() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    /**
     * Each call builds a new Date from the current time, so callers get separate objects and
     * changing one returned Date does not touch another.
     */
    public Date currentDate1() {
        return new Date();
    }

    public void countToTen2() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public Date currentDate2() {
        return new Date();
    }

    public void countToTen3() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public Date currentDate3() {
        return new Date();
    }

    public void countToTen4() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public void countToTen5() {
        for (int i = 0; i < 10; i++) {
            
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

    public void countToTen8() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public void countToTen9() {
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public Date currentDate4() {
        return new Date();
    }

    /**
     * The counter is local and stops at 10, so it cannot overflow and nothing escapes the method.
     */
    public void countToTen10() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
}
