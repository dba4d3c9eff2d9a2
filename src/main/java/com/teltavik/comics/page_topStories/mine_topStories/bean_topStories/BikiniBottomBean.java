/*
 * Mutable settings holder with a getter and setter for nearly every field, plus the nested Third
 * type, which pairs a ratio and a priority with a payment name. The fields are declared in no
 * grouped order, so the three ints of one entry, such as plankton, planktonPriority and
 * planktonRatio, sit apart. bikiniBottomUrl is the only String field of the outer class. Nothing
 * in the class reads its own values or relates one field to another, so any meaning of Priority or
 * Ratio lies with the code that reads them.
 */
package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

/**
 * Flat settings holder. Each entry comes as three ints: a value, a Priority and a Ratio
 * (showOfficial, showPrimeval, patrick, spongeBob, plankton, bestDeal). Any int not set stays 0, so
 * a missing Priority and a Priority of 0 look the same.
 */
public class BikiniBottomBean {

    private int planktonPriority;
    /**
     * planktonRatio has a getter but no setter, unlike every other field here, so callers can read
     * it but never assign it.
     */
    private int planktonRatio;
    private int spongeBobRatio;
    private int showOfficial;
    private int plankton;
    private int showOfficialPriority;
    /**
     * This is the one String field, and it is null until set, not empty.
     */
    private String bikiniBottomUrl;
    private int showPrimeval;
    private int patrickPriority;
    private int patrickRatio;
    private int spongeBob;
    private int spongeBobPriority;
    private int showPrimevalRatio;
    private int bestDealPriority;
    private int showPrimevalPriority;
    private int bestDeal;
    private int showOfficialRatio;
    private int bestDealRatio;
    private int patrick;

    /**
     * Getters and setters do no range checks, so a negative Priority or Ratio is stored and
     * returned unchanged.
     */
    public int getPlanktonPriority() {
        return planktonPriority;
    }

    public int getPlanktonRatio() {
        return planktonRatio;
    }

    public int getSpongeBobRatio() {
        return spongeBobRatio;
    }

    public int getShowOfficial() {
        return showOfficial;
    }

    public int getPlankton() {
        return plankton;
    }

    public int getShowOfficialPriority() {
        return showOfficialPriority;
    }

    public String getBikiniBottomUrl() {
        return bikiniBottomUrl;
    }

    public int getShowPrimeval() {
        return showPrimeval;
    }

    public int getPatrickPriority() {
        return patrickPriority;
    }

    public int getPatrickRatio() {
        return patrickRatio;
    }

    public int getSpongeBob() {
        return spongeBob;
    }

    public int getSpongeBobPriority() {
        return spongeBobPriority;
    }

    public int getShowPrimevalRatio() {
        return showPrimevalRatio;
    }

    public int getBestDealPriority() {
        return bestDealPriority;
    }

    public int getShowPrimevalPriority() {
        return showPrimevalPriority;
    }

    public int getBestDeal() {
        return bestDeal;
    }

    public int getShowOfficialRatio() {
        return showOfficialRatio;
    }

    public int getBestDealRatio() {
        return bestDealRatio;
    }

    public int getPatrick() {
        return patrick;
    }

    public void setPlanktonPriority(int planktonPriority) {
        this.planktonPriority = planktonPriority;
    }

    public void setSpongeBobRatio(int spongeBobRatio) {
        this.spongeBobRatio = spongeBobRatio;
    }

    public void setShowOfficial(int showOfficial) {
        this.showOfficial = showOfficial;
    }

    public void setPlankton(int plankton) {
        this.plankton = plankton;
    }

    public void setShowOfficialPriority(int showOfficialPriority) {
        this.showOfficialPriority = showOfficialPriority;
    }

    /**
     * The URL is stored exactly as given, with no format check.
     */
    public void setBikiniBottomUrl(String bikiniBottomUrl) {
        this.bikiniBottomUrl = bikiniBottomUrl;
    }

    public void setShowPrimeval(int showPrimeval) {
        this.showPrimeval = showPrimeval;
    }

    public void setPatrickPriority(int patrickPriority) {
        this.patrickPriority = patrickPriority;
    }

    public void setPatrickRatio(int patrickRatio) {
        this.patrickRatio = patrickRatio;
    }

    public void setSpongeBob(int spongeBob) {
        this.spongeBob = spongeBob;
    }

    public void setSpongeBobPriority(int spongeBobPriority) {
        this.spongeBobPriority = spongeBobPriority;
    }

    public void setShowPrimevalRatio(int showPrimevalRatio) {
        this.showPrimevalRatio = showPrimevalRatio;
    }

    public void setBestDealPriority(int bestDealPriority) {
        this.bestDealPriority = bestDealPriority;
    }

    public void setShowPrimevalPriority(int showPrimevalPriority) {
        this.showPrimevalPriority = showPrimevalPriority;
    }

    public void setBestDeal(int bestDeal) {
        this.bestDeal = bestDeal;
    }

    public void setShowOfficialRatio(int showOfficialRatio) {
        this.showOfficialRatio = showOfficialRatio;
    }

    public void setBestDealRatio(int bestDealRatio) {
        this.bestDealRatio = bestDealRatio;
    }

    public void setPatrick(int patrick) {
        this.patrick = patrick;
    }

    /**
     * Static nested type, so a Third needs no outer instance, and no field of BikiniBottomBean has
     * this type, so a Third never comes out of a BikiniBottomBean.
     */
    public static class Third {
        /**
         * Same three-part shape as the outer entries, but each entry is named by payName instead
         * of by a field prefix.
         */
        private int ratio;
        private int priority;
        private String payName;

        public int getRatio() {
            return ratio;
        }

        public int getPriority() {
            return priority;
        }

        public String getPayName() {
            return payName;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }
    }

}
