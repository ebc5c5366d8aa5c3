package app.product.model;

/**
 * One product of the multiple-product form: the picked image, its name and price, the type index
 * and the menu component it goes to.
 */
public class ProductImage {
    public String name;
    public int price;
    public String imageUri;
    public int typeIndex;
    public String viewUid;
    public int componentPosition;
}
