package app.model;

/**
 * One membership pricing page: a level's flag, monthly price (price), yearly price (additional
 * price) and their discounts, or a trial's flag and days; the pricing response's premium plan is
 * the bronze level.
 */
public class Subscription {
    public int bronzeEnabled;
    public String bronzePrice;
    public String bronzeDiscount;
    public String bronzeDiscountStatus;
    public String bronzeAdditionalPrice;
    public String bronzeAdditionalDiscount;
    public int silverEnabled;
    public String silverPrice;
    public String silverDiscount;
    public String silverDiscountStatus;
    public String silverAdditionalPrice;
    public String silverAdditionalDiscount;
    public int goldEnabled;
    public String goldPrice;
    public String goldDiscount;
    public String goldDiscountStatus;
    public String goldAdditionalPrice;
    public String goldAdditionalDiscount;
    public int platinumEnabled;
    public String platinumPrice;
    public String platinumDiscount;
    public String platinumDiscountStatus;
    public String platinumAdditionalPrice;
    public String platinumAdditionalDiscount;
    public int bronzeTrialEnabled;
    public int bronzeTrialDuration;
    public int platinumTrialEnabled;
    public int platinumTrialDuration;
}
