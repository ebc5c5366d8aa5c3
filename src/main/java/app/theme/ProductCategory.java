/*
 * Groups 141 numbered subcategories under 16 top-level categories, each constant holding a
 * category id and the subcategory ids it owns. The ranges are contiguous in declaration order and
 * together cover 1 to 141 with no gaps or overlaps. That is the same range
 * MenuHelpers.toCategoryStringId accepts.
 */
package app.theme;

import com.welvevex.buataplikasiandroid.R;

public enum ProductCategory {

    /**
     * Category ids rise by one per constant, from 39 here to 54 for SERVICE, so inserting or
     * reordering constants breaks that sequence.
     */
    FASHION_WOMEN(R.string.ca_fashion_women, 39, new int[]{
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14
    }),
    FASHION_MEN(R.string.ca_fashion_men, 40, new int[]{
            15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26
    }),
    BEAUTY(R.string.ca_beauty, 41, new int[]{
            27, 28, 29, 30, 31, 32, 33
    }),
    HEALTH(R.string.ca_health, 42, new int[]{
            34, 35, 36, 37, 38
    }),
    HANDPHONE(R.string.ca_handphone, 43, new int[]{
            39, 40, 41, 42, 43, 44, 45
    }),
    COMPUTER(R.string.ca_computer, 44, new int[]{
            46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57
    }),
    CAMERA(R.string.ca_camera, 45, new int[]{
            58, 59, 60, 61, 62, 63, 64, 65, 66
    }),
    ELECTRONICS(R.string.ca_electronics, 46, new int[]{
            67, 68, 69, 70, 71, 72, 73
    }),
    BABY_AND_KIDS(R.string.ca_baby_and_kids, 47, new int[]{
            74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85
    }),  // baby and kids
    FOOD_AND_DRINK(R.string.ca_food_and_drink, 48, new int[]{
            86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96
    }),
    HOME(R.string.ca_home, 49, new int[]{
            97, 98, 99, 100, 101, 102, 103, 104, 105
    }),
    SPORT(R.string.ca_sport, 50, new int[]{
            106, 107, 108
    }),
    AUTOMOTIVE(R.string.ca_automotive, 51, new int[]{
            109, 110, 111, 112, 113, 114, 115
    }),
    OFFICE_AND_STATIONARY(R.string.ca_office_and_stationary, 52, new int[]{
            116, 117, 118, 119, 120, 121
    }),
    HOBBY(R.string.ca_hobby, 53, new int[]{
            122, 123, 124, 125, 126, 127, 128
    }),
    /**
     * SERVICE owns the last range, 129 to 141. A new subcategory id past 141 also needs a case in
     * MenuHelpers.toCategoryStringId, which otherwise throws for it.
     */
    SERVICE(R.string.ca_service, 54, new int[]{
            129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141
    });

    public final int categoryId;
    /**
     * Ids are listed in ascending order within each constant.
     */
    public final int[] subcategoryIds;

    ProductCategory(int resId, int categoryId, int[] subcategoryIds) {
        this.categoryId = categoryId;
        this.subcategoryIds = subcategoryIds;
    }
}
