/*
 * Defines the product category tree: each constant carries a name string resource, a drawable
 * icon, a numeric id and the array of ProductSubcategory constants that belong under it. A caller
 * shows a category by resolving nameRes and iconRes, identifies it by categoryId, and lists its
 * children by walking subcategories. Membership is decided by these arrays alone, not by the
 * shared name prefix. Across the sixteen constants the arrays hold 141 references, and no
 * subcategory is listed under two categories.
 */
package app.util2;

import com.welvevex.buataplikasiandroid.R;

/**
 * There are sixteen top-level categories. Each has a fixed, non-empty ProductSubcategory array of 3
 * to 14 entries, iterated in the order written here.
 */
public enum ProductCategory {
        /**
         * Largest list, with 14 entries, and the first constant, so ordinal 0 pairs with
         * categoryId 39. Java accepts the trailing comma after the last element, so an entry can
         * be added or moved without touching its neighbour.
         */
        FASHION_WOMEN(R.string.ca_fashion_women, R.drawable.ca_fashion_women, 39, new ProductSubcategory[]{
                ProductSubcategory.FASHION_WOMEN_TOPS,
                ProductSubcategory.FASHION_WOMEN_PANTS,
                ProductSubcategory.FASHION_WOMEN_DRESS,
                ProductSubcategory.FASHION_WOMEN_OVERALL,
                ProductSubcategory.FASHION_WOMEN_BAG,
                ProductSubcategory.FASHION_WOMEN_SHOES,
                ProductSubcategory.FASHION_WOMEN_WATCHES,
                ProductSubcategory.FASHION_WOMEN_GLASSES,
                ProductSubcategory.FASHION_WOMEN_ACCESSORIES,
                ProductSubcategory.FASHION_WOMEN_BATIK,
                ProductSubcategory.FASHION_WOMEN_MUSLIM,
                ProductSubcategory.FASHION_WOMEN_MATERNITY,
                ProductSubcategory.FASHION_WOMEN_SPORTS,
                ProductSubcategory.FASHION_WOMEN_UNDERWEAR,
        }),
        /**
         * Twelve entries; categoryId 40. It has FORMAL and no DRESS, OVERALL or MATERNITY entries,
         * so the two fashion lists aren't parallel by index.
         */
        FASHION_MEN(R.string.ca_fashion_men, R.drawable.ca_fashion_men, 40, new ProductSubcategory[]{
                ProductSubcategory.FASHION_MEN_TOPS,
                ProductSubcategory.FASHION_MEN_PANTS,
                ProductSubcategory.FASHION_MEN_FORMAL,
                ProductSubcategory.FASHION_MEN_BAG,
                ProductSubcategory.FASHION_MEN_SHOES,
                ProductSubcategory.FASHION_MEN_WATCHES,
                ProductSubcategory.FASHION_MEN_GLASSES,
                ProductSubcategory.FASHION_MEN_ACCESSORIES,
                ProductSubcategory.FASHION_MEN_BATIK,
                ProductSubcategory.FASHION_MEN_MUSLIM,
                ProductSubcategory.FASHION_MEN_SPORTS,
                ProductSubcategory.FASHION_MEN_UNDERWEAR,
        }),
        /**
         * Seven entries, categoryId 41; BEAUTY_MEN_CARE lives here, not under FASHION_MEN.
         */
        BEAUTY(R.string.ca_beauty, R.drawable.ca_beauty, 41, new ProductSubcategory[]{
                ProductSubcategory.BEAUTY_MAKE_UP,
                ProductSubcategory.BEAUTY_FACIAL_CARE,
                ProductSubcategory.BEAUTY_BODY_CARE,
                ProductSubcategory.BEAUTY_HAIR_CARE,
                ProductSubcategory.BEAUTY_NAIL_CARE,
                ProductSubcategory.BEAUTY_MEN_CARE,
                ProductSubcategory.BEAUTY_PERFUME,
        }),
        /**
         * Five entries, categoryId 42; HEALTH_OTHER sits last, so the catch-all is the final row
         * when the array is walked in order.
         */
        HEALTH(R.string.ca_health, R.drawable.ca_health, 42, new ProductSubcategory[]{
                ProductSubcategory.HEALTH_MEDICINE,
                ProductSubcategory.HEALTH_VITAMIN,
                ProductSubcategory.HEALTH_DIET,
                ProductSubcategory.HEALTH_MEDICAL,
                ProductSubcategory.HEALTH_OTHER,
        }),
        /**
         * Seven entries, categoryId 43; index 3 is HANDPHONE_TABLET, grouped with phones rather
         * than under COMPUTER.
         */
        HANDPHONE(R.string.ca_handphone, R.drawable.ca_handphone, 43, new ProductSubcategory[]{
                ProductSubcategory.HANDPHONE_SMARTPHONE,
                ProductSubcategory.HANDPHONE_PHONE,
                ProductSubcategory.HANDPHONE_ACCESSORIES,
                ProductSubcategory.HANDPHONE_TABLET,
                ProductSubcategory.HANDPHONE_BATTERIES,
                ProductSubcategory.HANDPHONE_CHARGER,
                ProductSubcategory.HANDPHONE_POWER_BANK,
        }),
        /**
         * Twelve entries, categoryId 44; COMPUTER_PRINTER and COMPUTER_PRINTER_INK are separate
         * constants listed side by side.
         */
        COMPUTER(R.string.ca_computer, R.drawable.ca_computer, 44, new ProductSubcategory[]{
                ProductSubcategory.COMPUTER_COMPUTER,
                ProductSubcategory.COMPUTER_LAPTOP,
                ProductSubcategory.COMPUTER_COMPONENT,
                ProductSubcategory.COMPUTER_ACCESSORIES,
                ProductSubcategory.COMPUTER_NETWORK,
                ProductSubcategory.COMPUTER_PRINTER,
                ProductSubcategory.COMPUTER_PRINTER_INK,
                ProductSubcategory.COMPUTER_FAX,
                ProductSubcategory.COMPUTER_PROJECTOR,
                ProductSubcategory.COMPUTER_MODEM,
                ProductSubcategory.COMPUTER_HARDISK,
                ProductSubcategory.COMPUTER_SOFTWARE,
        }),
        /**
         * Nine entries, categoryId 45; CAMERA_BATTERIES is distinct from HANDPHONE_BATTERIES, so a
         * battery belongs to whichever array lists its constant.
         */
        CAMERA(R.string.ca_camera, R.drawable.ca_camera, 45, new ProductSubcategory[]{
                ProductSubcategory.CAMERA_ANALOG,
                ProductSubcategory.CAMERA_DIGITAL,
                ProductSubcategory.CAMERA_INSTANT,
                ProductSubcategory.CAMERA_VIDEO,
                ProductSubcategory.CAMERA_LENS,
                ProductSubcategory.CAMERA_FLASH,
                ProductSubcategory.CAMERA_BATTERIES,
                ProductSubcategory.CAMERA_ACCESSORIES,
                ProductSubcategory.CAMERA_BAG,
        }),
        /**
         * Seven entries, categoryId 46; ELECTRONICS_OTHER is the last entry.
         */
        ELECTRONICS(R.string.ca_electronics, R.drawable.ca_electronics, 46, new ProductSubcategory[]{
                ProductSubcategory.ELECTRONICS_TV,
                ProductSubcategory.ELECTRONICS_AUDIO_VIDEO,
                ProductSubcategory.ELECTRONICS_LAUNDRY,
                ProductSubcategory.ELECTRONICS_FREEZER,
                ProductSubcategory.ELECTRONICS_AC,
                ProductSubcategory.ELECTRONICS_KITCHEN,
                ProductSubcategory.ELECTRONICS_OTHER,
        }),
        /**
         * Twelve entries, categoryId 47; entries are grouped by type first (clothes, shoes,
         * accessories), then boy, girl and, for clothes and shoes only, baby.
         */
        BABY_AND_KIDS(R.string.ca_baby_and_kids, R.drawable.ca_baby_and_kids, 47, new ProductSubcategory[]{
                ProductSubcategory.BABY_AND_KIDS_BOY_CLOTHES,
                ProductSubcategory.BABY_AND_KIDS_GIRL_CLOTHES,
                ProductSubcategory.BABY_AND_KIDS_BABY_CLOTHES,
                ProductSubcategory.BABY_AND_KIDS_BOY_SHOES,
                ProductSubcategory.BABY_AND_KIDS_GIRL_SHOES,
                ProductSubcategory.BABY_AND_KIDS_BABY_SHOES,
                ProductSubcategory.BABY_AND_KIDS_BOY_ACCESSORIES,
                ProductSubcategory.BABY_AND_KIDS_GIRL_ACCESSORIES,
                ProductSubcategory.BABY_AND_KIDS_TOOLS,
                ProductSubcategory.BABY_AND_KIDS_BABY_CARE,
                ProductSubcategory.BABY_AND_KIDS_TOYS,
                ProductSubcategory.BABY_AND_KIDS_DIAPER,
        }),
        /**
         * There are eleven entries. The spelling FOOD_AND_DRINK_COFFE_TEA must match the
         * ProductSubcategory constant exactly.
         */
        FOOD_AND_DRINK(R.string.ca_food_and_drink, R.drawable.ca_food_and_drink, 48, new ProductSubcategory[]{
                ProductSubcategory.FOOD_AND_DRINK_FAST_FOOD,
                ProductSubcategory.FOOD_AND_DRINK_CANNED,
                ProductSubcategory.FOOD_AND_DRINK_SNACK,
                ProductSubcategory.FOOD_AND_DRINK_DRINK,
                ProductSubcategory.FOOD_AND_DRINK_ADULT_MILK,
                ProductSubcategory.FOOD_AND_DRINK_CHILDREN_MILK,
                ProductSubcategory.FOOD_AND_DRINK_COFFE_TEA,
                ProductSubcategory.FOOD_AND_DRINK_FAST_DRINK,
                ProductSubcategory.FOOD_AND_DRINK_INGREDIENTS,
                ProductSubcategory.FOOD_AND_DRINK_SEASONING,
                ProductSubcategory.FOOD_AND_DRINK_COMPLEMENTARY,
        }),
        /**
         * Nine entries, categoryId 49, following FOOD_AND_DRINK at 48.
         */
        HOME(R.string.ca_home, R.drawable.ca_home, 49, new ProductSubcategory[]{
                ProductSubcategory.HOME_FURNITURE,
                ProductSubcategory.HOME_HOME_CARE,
                ProductSubcategory.HOME_TOOLS,
                ProductSubcategory.HOME_BED,
                ProductSubcategory.HOME_BATH,
                ProductSubcategory.HOME_KITCHEN,
                ProductSubcategory.HOME_DINING,
                ProductSubcategory.HOME_GARDEN,
                ProductSubcategory.HOME_DECORATION,
        }),
        /**
         * Smallest list, with 3 entries, categoryId 50; it sets the lower bound of 3 that holds
         * for every category.
         */
        SPORT(R.string.ca_sport, R.drawable.ca_sport, 50, new ProductSubcategory[]{
                ProductSubcategory.SPORT_FITNESS,
                ProductSubcategory.SPORT_TOOLS,
                ProductSubcategory.SPORT_ACCESSORIES,
        }),
        /**
         * Seven entries, categoryId 51; car and motorcycle accessories are two separate
         * subcategories.
         */
        AUTOMOTIVE(R.string.ca_automotive, R.drawable.ca_automotive, 51, new ProductSubcategory[]{
                ProductSubcategory.AUTOMOTIVE_CAR,
                ProductSubcategory.AUTOMOTIVE_MOTORCYCLE,
                ProductSubcategory.AUTOMOTIVE_OIL,
                ProductSubcategory.AUTOMOTIVE_MAINTENANCE,
                ProductSubcategory.AUTOMOTIVE_CAR_ACCESSORIES,
                ProductSubcategory.AUTOMOTIVE_MOTORCYCLE_ACCESSORIES,
                ProductSubcategory.AUTOMOTIVE_WHEEL,
        }),
        /**
         * Six entries, categoryId 52; the spelling STATIONARY is shared by the category and every
         * subcategory prefix.
         */
        OFFICE_AND_STATIONARY(R.string.ca_office_and_stationary, R.drawable.ca_office_and_stationary, 52, new ProductSubcategory[]{
                ProductSubcategory.OFFICE_AND_STATIONARY_STATIONARY,
                ProductSubcategory.OFFICE_AND_STATIONARY_DRAWING,
                ProductSubcategory.OFFICE_AND_STATIONARY_PAPER,
                ProductSubcategory.OFFICE_AND_STATIONARY_MAILING,
                ProductSubcategory.OFFICE_AND_STATIONARY_MAP,
                ProductSubcategory.OFFICE_AND_STATIONARY_OFFICE,
        }),
        /**
         * Seven entries, categoryId 53; HOBBY_TOYS is separate from BABY_AND_KIDS_TOYS.
         */
        HOBBY(R.string.ca_hobby, R.drawable.ca_hobby, 53, new ProductSubcategory[]{
                ProductSubcategory.HOBBY_BOOK,
                ProductSubcategory.HOBBY_MUSIC,
                ProductSubcategory.HOBBY_GAME,
                ProductSubcategory.HOBBY_COLLECTION,
                ProductSubcategory.HOBBY_TOYS,
                ProductSubcategory.HOBBY_PET,
                ProductSubcategory.HOBBY_OTHER,
        }),
        /**
         * Last constant, with 13 entries, so its ordinal is 15 and its categoryId 54; the
         * semicolon after it ends the constant list.
         */
        SERVICE(R.string.ca_service, R.drawable.ca_service, 54, new ProductSubcategory[]{
                ProductSubcategory.SERVICE_RESTAURANT,
                ProductSubcategory.SERVICE_HOTEL,
                ProductSubcategory.SERVICE_REPAIR,
                ProductSubcategory.SERVICE_WASH,
                ProductSubcategory.SERVICE_SPA,
                ProductSubcategory.SERVICE_SALON_MUA,
                ProductSubcategory.SERVICE_KARAOKE,
                ProductSubcategory.SERVICE_HEALTH,
                ProductSubcategory.SERVICE_CLEANING,
                ProductSubcategory.SERVICE_COURSE,
                ProductSubcategory.SERVICE_PHOTOGRAPHY,
                ProductSubcategory.SERVICE_FREELANCER,
                ProductSubcategory.SERVICE_OTHER,
        });

        /**
         * String resource id for the display name, e.g. R.string.ca_sport for SPORT; every
         * constant uses a string and a drawable of the same name.
         */
        public final int nameRes;
        /**
         * iconRes is a drawable resource id. Resolve it through a Context.
         */
        public final int iconRes;
        /**
         * Runs 39 through 54 in declaration order, one higher per constant, so here it equals
         * ordinal() + 39; e.g. HOME, ordinal 10, has 49. Because each value is written out per
         * constant, reordering the constants changes ordinal() but not categoryId.
         */
        public final int categoryId;
        /**
         * The array given to the constructor, held without copying, so every user of a constant
         * shares it; final fixes only the reference, so its elements must be treated as read-only.
         */
        public final ProductSubcategory[] subcategories;

        /**
         * Stores the four arguments as given, with no check for a null or empty array; each
         * constant here passes a non-empty literal.
         */
        ProductCategory(int nameRes, int iconRes, int categoryId, ProductSubcategory[] subcategories) {
            this.nameRes = nameRes;
            this.iconRes = iconRes;
            this.categoryId = categoryId;

            this.subcategories = subcategories;
        }
    }
