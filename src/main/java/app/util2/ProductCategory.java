package app.util2;

import com.welvevex.buataplikasiandroid.R;

/**
 * There are sixteen top-level categories. Each has a fixed, non-empty ProductCategory2 array of 3
 * to 14 entries, iterated in the order written here.
 */
public enum ProductCategory {
        /**
         * categoryId rises by one per constant, from 39 here to 54 on SERVICE, so today categoryId
         * equals ordinal() + 39. Look categories up by categoryId rather than ordinal: reordering
         * constants changes ordinal() but not the ids. A new constant needs an id not already in
         * use.
         */
        FASHION_WOMEN(R.string.ca_fashion_women, R.drawable.ca_fashion_women, 39, new ProductCategory2[]{
                ProductCategory2.FASHION_WOMEN_TOPS,
                ProductCategory2.FASHION_WOMEN_PANTS,
                ProductCategory2.FASHION_WOMEN_DRESS,
                ProductCategory2.FASHION_WOMEN_OVERALL,
                ProductCategory2.FASHION_WOMEN_BAG,
                ProductCategory2.FASHION_WOMEN_SHOES,
                ProductCategory2.FASHION_WOMEN_WATCHES,
                ProductCategory2.FASHION_WOMEN_GLASSES,
                ProductCategory2.FASHION_WOMEN_ACCESSORIES,
                ProductCategory2.FASHION_WOMEN_BATIK,
                ProductCategory2.FASHION_WOMEN_MUSLIM,
                ProductCategory2.FASHION_WOMEN_MATERNITY,
                ProductCategory2.FASHION_WOMEN_SPORTS,
                ProductCategory2.FASHION_WOMEN_UNDERWEAR,
        }),
        /**
         * There are twelve entries. The trailing comma in each array initializer is legal Java and
         * adds no element.
         */
        FASHION_MEN(R.string.ca_fashion_men, R.drawable.ca_fashion_men, 40, new ProductCategory2[]{
                ProductCategory2.FASHION_MEN_TOPS,
                ProductCategory2.FASHION_MEN_PANTS,
                ProductCategory2.FASHION_MEN_FORMAL,
                ProductCategory2.FASHION_MEN_BAG,
                ProductCategory2.FASHION_MEN_SHOES,
                ProductCategory2.FASHION_MEN_WATCHES,
                ProductCategory2.FASHION_MEN_GLASSES,
                ProductCategory2.FASHION_MEN_ACCESSORIES,
                ProductCategory2.FASHION_MEN_BATIK,
                ProductCategory2.FASHION_MEN_MUSLIM,
                ProductCategory2.FASHION_MEN_SPORTS,
                ProductCategory2.FASHION_MEN_UNDERWEAR,
        }),
        /**
         * There are seven entries, so BEAUTY's id is 41 and its ordinal is 2.
         */
        BEAUTY(R.string.ca_beauty, R.drawable.ca_beauty, 41, new ProductCategory2[]{
                ProductCategory2.BEAUTY_MAKE_UP,
                ProductCategory2.BEAUTY_FACIAL_CARE,
                ProductCategory2.BEAUTY_BODY_CARE,
                ProductCategory2.BEAUTY_HAIR_CARE,
                ProductCategory2.BEAUTY_NAIL_CARE,
                ProductCategory2.BEAUTY_MEN_CARE,
                ProductCategory2.BEAUTY_PERFUME,
        }),
        /**
         * HEALTH has five entries, the second-fewest after SPORT.
         */
        HEALTH(R.string.ca_health, R.drawable.ca_health, 42, new ProductCategory2[]{
                ProductCategory2.HEALTH_MEDICINE,
                ProductCategory2.HEALTH_VITAMIN,
                ProductCategory2.HEALTH_DIET,
                ProductCategory2.HEALTH_MEDICAL,
                ProductCategory2.HEALTH_OTHER,
        }),
        HANDPHONE(R.string.ca_handphone, R.drawable.ca_handphone, 43, new ProductCategory2[]{
                ProductCategory2.HANDPHONE_SMARTPHONE,
                ProductCategory2.HANDPHONE_PHONE,
                ProductCategory2.HANDPHONE_ACCESSORIES,
                ProductCategory2.HANDPHONE_TABLET,
                ProductCategory2.HANDPHONE_BATTERIES,
                ProductCategory2.HANDPHONE_CHARGER,
                ProductCategory2.HANDPHONE_POWER_BANK,
        }),
        /**
         * There are twelve entries, the same count as FASHION_MEN and BABY_AND_KIDS.
         */
        COMPUTER(R.string.ca_computer, R.drawable.ca_computer, 44, new ProductCategory2[]{
                ProductCategory2.COMPUTER_COMPUTER,
                ProductCategory2.COMPUTER_LAPTOP,
                ProductCategory2.COMPUTER_COMPONENT,
                ProductCategory2.COMPUTER_ACCESSORIES,
                ProductCategory2.COMPUTER_NETWORK,
                ProductCategory2.COMPUTER_PRINTER,
                ProductCategory2.COMPUTER_PRINTER_INK,
                ProductCategory2.COMPUTER_FAX,
                ProductCategory2.COMPUTER_PROJECTOR,
                ProductCategory2.COMPUTER_MODEM,
                ProductCategory2.COMPUTER_HARDISK,
                ProductCategory2.COMPUTER_SOFTWARE,
        }),
        CAMERA(R.string.ca_camera, R.drawable.ca_camera, 45, new ProductCategory2[]{
                ProductCategory2.CAMERA_ANALOG,
                ProductCategory2.CAMERA_DIGITAL,
                ProductCategory2.CAMERA_INSTANT,
                ProductCategory2.CAMERA_VIDEO,
                ProductCategory2.CAMERA_LENS,
                ProductCategory2.CAMERA_FLASH,
                ProductCategory2.CAMERA_BATTERIES,
                ProductCategory2.CAMERA_ACCESSORIES,
                ProductCategory2.CAMERA_BAG,
        }),
        /**
         * ELECTRONICS has id 46, ordinal 7, and seven entries.
         */
        ELECTRONICS(R.string.ca_electronics, R.drawable.ca_electronics, 46, new ProductCategory2[]{
                ProductCategory2.ELECTRONICS_TV,
                ProductCategory2.ELECTRONICS_AUDIO_VIDEO,
                ProductCategory2.ELECTRONICS_LAUNDRY,
                ProductCategory2.ELECTRONICS_FREEZER,
                ProductCategory2.ELECTRONICS_AC,
                ProductCategory2.ELECTRONICS_KITCHEN,
                ProductCategory2.ELECTRONICS_OTHER,
        }),
        BABY_AND_KIDS(R.string.ca_baby_and_kids, R.drawable.ca_baby_and_kids, 47, new ProductCategory2[]{
                ProductCategory2.BABY_AND_KIDS_BOY_CLOTHES,
                ProductCategory2.BABY_AND_KIDS_GIRL_CLOTHES,
                ProductCategory2.BABY_AND_KIDS_BABY_CLOTHES,
                ProductCategory2.BABY_AND_KIDS_BOY_SHOES,
                ProductCategory2.BABY_AND_KIDS_GIRL_SHOES,
                ProductCategory2.BABY_AND_KIDS_BABY_SHOES,
                ProductCategory2.BABY_AND_KIDS_BOY_ACCESSORIES,
                ProductCategory2.BABY_AND_KIDS_GIRL_ACCESSORIES,
                ProductCategory2.BABY_AND_KIDS_TOOLS,
                ProductCategory2.BABY_AND_KIDS_BABY_CARE,
                ProductCategory2.BABY_AND_KIDS_TOYS,
                ProductCategory2.BABY_AND_KIDS_DIAPER,
        }),
        /**
         * There are eleven entries. The spelling FOOD_AND_DRINK_COFFE_TEA must match the
         * ProductCategory2 constant exactly.
         */
        FOOD_AND_DRINK(R.string.ca_food_and_drink, R.drawable.ca_food_and_drink, 48, new ProductCategory2[]{
                ProductCategory2.FOOD_AND_DRINK_FAST_FOOD,
                ProductCategory2.FOOD_AND_DRINK_CANNED,
                ProductCategory2.FOOD_AND_DRINK_SNACK,
                ProductCategory2.FOOD_AND_DRINK_DRINK,
                ProductCategory2.FOOD_AND_DRINK_ADULT_MILK,
                ProductCategory2.FOOD_AND_DRINK_CHILDREN_MILK,
                ProductCategory2.FOOD_AND_DRINK_COFFE_TEA,
                ProductCategory2.FOOD_AND_DRINK_FAST_DRINK,
                ProductCategory2.FOOD_AND_DRINK_INGREDIENTS,
                ProductCategory2.FOOD_AND_DRINK_SEASONING,
                ProductCategory2.FOOD_AND_DRINK_COMPLEMENTARY,
        }),
        HOME(R.string.ca_home, R.drawable.ca_home, 49, new ProductCategory2[]{
                ProductCategory2.HOME_FURNITURE,
                ProductCategory2.HOME_HOME_CARE,
                ProductCategory2.HOME_TOOLS,
                ProductCategory2.HOME_BED,
                ProductCategory2.HOME_BATH,
                ProductCategory2.HOME_KITCHEN,
                ProductCategory2.HOME_DINING,
                ProductCategory2.HOME_GARDEN,
                ProductCategory2.HOME_DECORATION,
        }),
        /**
         * SPORT has the shortest list, with three entries.
         */
        SPORT(R.string.ca_sport, R.drawable.ca_sport, 50, new ProductCategory2[]{
                ProductCategory2.SPORT_FITNESS,
                ProductCategory2.SPORT_TOOLS,
                ProductCategory2.SPORT_ACCESSORIES,
        }),
        AUTOMOTIVE(R.string.ca_automotive, R.drawable.ca_automotive, 51, new ProductCategory2[]{
                ProductCategory2.AUTOMOTIVE_CAR,
                ProductCategory2.AUTOMOTIVE_MOTORCYCLE,
                ProductCategory2.AUTOMOTIVE_OIL,
                ProductCategory2.AUTOMOTIVE_MAINTENANCE,
                ProductCategory2.AUTOMOTIVE_CAR_ACCESSORIES,
                ProductCategory2.AUTOMOTIVE_MOTORCYCLE_ACCESSORIES,
                ProductCategory2.AUTOMOTIVE_WHEEL,
        }),
        OFFICE_AND_STATIONARY(R.string.ca_office_and_stationary, R.drawable.ca_office_and_stationary, 52, new ProductCategory2[]{
                ProductCategory2.OFFICE_AND_STATIONARY_STATIONARY,
                ProductCategory2.OFFICE_AND_STATIONARY_DRAWING,
                ProductCategory2.OFFICE_AND_STATIONARY_PAPER,
                ProductCategory2.OFFICE_AND_STATIONARY_MAILING,
                ProductCategory2.OFFICE_AND_STATIONARY_MAP,
                ProductCategory2.OFFICE_AND_STATIONARY_OFFICE,
        }),
        HOBBY(R.string.ca_hobby, R.drawable.ca_hobby, 53, new ProductCategory2[]{
                ProductCategory2.HOBBY_BOOK,
                ProductCategory2.HOBBY_MUSIC,
                ProductCategory2.HOBBY_GAME,
                ProductCategory2.HOBBY_COLLECTION,
                ProductCategory2.HOBBY_TOYS,
                ProductCategory2.HOBBY_PET,
                ProductCategory2.HOBBY_OTHER,
        }),
        /**
         * SERVICE is the last constant, with id 54, ordinal 15, and thirteen entries.
         */
        SERVICE(R.string.ca_service, R.drawable.ca_service, 54, new ProductCategory2[]{
                ProductCategory2.SERVICE_RESTAURANT,
                ProductCategory2.SERVICE_HOTEL,
                ProductCategory2.SERVICE_REPAIR,
                ProductCategory2.SERVICE_WASH,
                ProductCategory2.SERVICE_SPA,
                ProductCategory2.SERVICE_SALON_MUA,
                ProductCategory2.SERVICE_KARAOKE,
                ProductCategory2.SERVICE_HEALTH,
                ProductCategory2.SERVICE_CLEANING,
                ProductCategory2.SERVICE_COURSE,
                ProductCategory2.SERVICE_PHOTOGRAPHY,
                ProductCategory2.SERVICE_FREELANCER,
                ProductCategory2.SERVICE_OTHER,
        });

        /**
         * nameRes is a string resource id, not display text. Resolve it through a Context.
         */
        public final int nameRes;
        /**
         * iconRes is a drawable resource id. Resolve it through a Context.
         */
        public final int iconRes;
        /**
         * This is the explicit id. It is independent of declaration order, unlike ordinal().
         */
        public final int categoryId;
        /**
         * final fixes only the reference. The array is the one passed to the constructor, so
         * writing into it changes the list every caller sees.
         */
        public final ProductCategory2[] subcategories;

        /**
         * The arguments are name resource, icon resource, id, then subcategories. The first three
         * are ints, so passing them in the wrong order still compiles.
         */
        ProductCategory(int nameRes, int iconRes, int categoryId, ProductCategory2[] subcategories) {
            this.nameRes = nameRes;
            this.iconRes = iconRes;
            this.categoryId = categoryId;

            this.subcategories = subcategories;
        }
    }
