/*
 * Abstract LocaleActivity whose subclasses must supply a list of product summaries.
 */
package app.component2;

import java.util.ArrayList;

import app.locale.LocaleActivity;

import app.model.ProductSummary;

abstract public class BaseMaterialFragment extends LocaleActivity {

    public abstract ArrayList<ProductSummary> getItems();

}
