package app.model;

/**
 * One membership pricing page: the flags, months and discounts of each plan as the pricing
 * response gives them, and the per-level prices, discounts and trials the pricing pages show.
 */
public class Subscription {
    public int freePlatinumDays;
    public int freePlatinumFlag;
    public int freePremiumDays;
    public int freePremiumFlag;
    public String goldDiscountFlag;
    public String goldDiscountMonth;
    public String goldDiscountYear;
    public int goldFlag;
    public String goldMonth;
    public String goldYear;
    public String platinumDiscountFlag;
    public String platinumDiscountMonth;
    public String platinumDiscountYear;
    public int platinumFlag;
    public String platinumMonth;
    public String platinumYear;
    public String premiumDiscountFlag;
    public String premiumDiscountMonth;
    public String premiumDiscountYear;
    public int premiumFlag;
    public String premiumMonth;
    public String premiumYear;
    public String silverDiscountFlag;
    public String silverDiscountMonth;
    public String silverDiscountYear;
    public int silverFlag;
    public String silverMonth;
    public String silverYear;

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
