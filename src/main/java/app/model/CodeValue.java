/*
 * Plain data holder with public fields and no behavior of its own.
 */
package app.model;

public class CodeValue {
    public String name;
    public String code;
    public int amount;
    public int count;
    public int minDiscount;
    public int maxDiscount;
}
