/*
 * Maps layout resources and their root-view tags to generated data binding classes for 23 layouts.
 * getLayoutId turns a tag into a layout resource id, and getDataBinder turns that id through
 * layoutIds into a local id from 1 to 23, then builds the one binding class paired with it. For
 * example, tag "layout/list_ppob_games_0" gives R.layout.list_ppob_games, layoutIds turns that
 * into 20, and case LAYOUT_LISTPPOBGAMES builds ListItemBinding. Layouts not listed return null,
 * and collectDependencies adds the base adapters mapper.
 */
package com.welvevex.buataplikasiandroid;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.register.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.CardTextItemBinding;
import app.binding.CodeFormBinding;
import app.binding.ConfirmPrepaidBinding;
import app.binding.DataPlanFormBinding;
import app.binding.DataPlanItemBinding;
import app.binding.DigitalPaymentBindingImpl;
import app.binding.GamesListBindingImpl;
import app.binding.ItemDescriptionBindingImpl;
import app.binding.ListItemBinding;
import app.binding.PaymentInputBindingImpl;
import app.binding.PpobBillDetailImplBinding;
import app.binding.PpobCardItemBinding;
import app.binding.PpobConfirmBinding;
import app.binding.PpobDetailListBinding;
import app.binding.PpobHeaderBinding;
import app.binding.PpobItemBinding;
import app.binding.PpobLinesBinding;
import app.binding.PpobPaymentBinding;
import app.binding.PpobSummaryItemBinding;
import app.binding.PrepaidListBindingImpl;
import app.binding.PriceDialogBindingImpl;
import app.binding.RegionSearchBindingImpl;
import app.binding.TextItemBindingImpl;

/**
 * Holds no per-instance state; every instance answers from the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run 1 to 23 with no gaps; 0 stays unused because SparseIntArray.get returns 0 for a
   * missing key, which getDataBinder reads as not handled here.
   */
  private static final int LAYOUT_DIALOGCONFIRMPPOB = 1;

  private static final int LAYOUT_DIALOGDETAILDATAPLAN = 2;

  private static final int LAYOUT_DIALOGREGIONBILL = 3;

  private static final int LAYOUT_FRAGMENTCOMPONENTPPOB = 4;

  private static final int LAYOUT_FRAGMENTPPOBBILL = 5;

  private static final int LAYOUT_FRAGMENTPPOBCONFIRM = 6;

  private static final int LAYOUT_FRAGMENTPPOBCONFIRMBILL = 7;

  private static final int LAYOUT_FRAGMENTPPOBCONFIRMPREPAID = 8;

  private static final int LAYOUT_FRAGMENTPPOBCREDIT = 9;

  private static final int LAYOUT_FRAGMENTPPOBDATAPLAN = 10;

  private static final int LAYOUT_FRAGMENTPPOBDIGITALPAYMENT = 11;

  private static final int LAYOUT_FRAGMENTPPOBGAMES = 12;

  private static final int LAYOUT_FRAGMENTPPOBGAMESDETAIL = 13;

  private static final int LAYOUT_FRAGMENTPPOBPREPAID = 14;

  private static final int LAYOUT_LISTHEADERPPOB = 15;

  private static final int LAYOUT_LISTLINESPPOB = 16;

  private static final int LAYOUT_LISTPPOBCREDIT = 17;

  private static final int LAYOUT_LISTPPOBDATAPLAN = 18;

  private static final int LAYOUT_LISTPPOBDIGITALPAYMENT = 19;

  private static final int LAYOUT_LISTPPOBGAMES = 20;

  private static final int LAYOUT_LISTPPOBGAMESDETAIL = 21;

  private static final int LAYOUT_LISTPPOBPREPAID = 22;

  private static final int LAYOUT_LISTPPOBREGIONBILL = 23;

  /**
   * Keys are R.layout resource ids, values the local ids above; initial capacity 23 matches the
   * entries put in the static block.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(23);

  static {
    // A layout added to this mapper has to appear in four places kept in step: a constant above,
    // an entry here, a case in getDataBinder and a tag in InnerLayoutIdLookup.
    layoutIds.put(R.layout.dialog_confirm_ppob, LAYOUT_DIALOGCONFIRMPPOB);
    layoutIds.put(R.layout.dialog_detail_data_plan, LAYOUT_DIALOGDETAILDATAPLAN);
    layoutIds.put(R.layout.dialog_region_bill, LAYOUT_DIALOGREGIONBILL);
    layoutIds.put(R.layout.fragment_component_ppob, LAYOUT_FRAGMENTCOMPONENTPPOB);
    layoutIds.put(R.layout.fragment_ppob_bill, LAYOUT_FRAGMENTPPOBBILL);
    layoutIds.put(R.layout.fragment_ppob_confirm, LAYOUT_FRAGMENTPPOBCONFIRM);
    layoutIds.put(R.layout.fragment_ppob_confirm_bill, LAYOUT_FRAGMENTPPOBCONFIRMBILL);
    layoutIds.put(R.layout.fragment_ppob_confirm_prepaid, LAYOUT_FRAGMENTPPOBCONFIRMPREPAID);
    layoutIds.put(R.layout.fragment_ppob_credit, LAYOUT_FRAGMENTPPOBCREDIT);
    layoutIds.put(R.layout.fragment_ppob_data_plan, LAYOUT_FRAGMENTPPOBDATAPLAN);
    layoutIds.put(R.layout.fragment_ppob_digital_payment, LAYOUT_FRAGMENTPPOBDIGITALPAYMENT);
    layoutIds.put(R.layout.fragment_ppob_games, LAYOUT_FRAGMENTPPOBGAMES);
    layoutIds.put(R.layout.fragment_ppob_games_detail, LAYOUT_FRAGMENTPPOBGAMESDETAIL);
    layoutIds.put(R.layout.fragment_ppob_prepaid, LAYOUT_FRAGMENTPPOBPREPAID);
    layoutIds.put(R.layout.list_header_ppob, LAYOUT_LISTHEADERPPOB);
    layoutIds.put(R.layout.list_lines_ppob, LAYOUT_LISTLINESPPOB);
    layoutIds.put(R.layout.list_ppob_credit, LAYOUT_LISTPPOBCREDIT);
    layoutIds.put(R.layout.list_ppob_data_plan, LAYOUT_LISTPPOBDATAPLAN);
    layoutIds.put(R.layout.list_ppob_digital_payment, LAYOUT_LISTPPOBDIGITALPAYMENT);
    layoutIds.put(R.layout.list_ppob_games, LAYOUT_LISTPPOBGAMES);
    layoutIds.put(R.layout.list_ppob_games_detail, LAYOUT_LISTPPOBGAMESDETAIL);
    layoutIds.put(R.layout.list_ppob_prepaid, LAYOUT_LISTPPOBPREPAID);
    layoutIds.put(R.layout.list_ppob_region_bill, LAYOUT_LISTPPOBREGIONBILL);
  }

  /**
   * Returns one dependency, the base adapters mapper, so its bindings are looked up alongside
   * these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding for a single root view: layout id to local id, tag check, then one
   * constructor call per layout with the component and view passed through unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layout id yields 0, so it skips to return null without reading the view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check comes before the switch, so a listed layout whose root view has no tag fails
      // with RuntimeException before any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag string ending in "_0"; any other tag throws
      // IllegalArgumentException naming that layout.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCONFIRMPPOB: {
          if("layout/dialog_confirm_ppob_0".equals(tag)) {
            return new PriceDialogBindingImpl(component, view);
          }
          // A view tagged for another layout, e.g. "layout/fragment_ppob_bill_0" arriving with the
          // id of dialog_confirm_ppob, ends here rather than reaching the case for its own layout.
          throw new IllegalArgumentException(MiscUtils.concat("The tag for dialog_confirm_ppob is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGDETAILDATAPLAN: {
          if("layout/dialog_detail_data_plan_0".equals(tag)) {
            return new ItemDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for dialog_detail_data_plan is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGREGIONBILL: {
          if("layout/dialog_region_bill_0".equals(tag)) {
            return new RegionSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for dialog_region_bill is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCOMPONENTPPOB: {
          if("layout/fragment_component_ppob_0".equals(tag)) {
            // Binding class names do not mirror layout names here: fragment_component_ppob is
            // bound by PpobHeaderBinding, so read each pairing from this switch.
            return new PpobHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for fragment_component_ppob is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPPOBBILL: {
          if("layout/fragment_ppob_bill_0".equals(tag)) {
            return new PpobBillDetailImplBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for fragment_ppob_bill is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPPOBCONFIRM: {
          if("layout/fragment_ppob_confirm_0".equals(tag)) {
            return new PpobConfirmBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for fragment_ppob_confirm is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPPOBCONFIRMBILL: {
          if("layout/fragment_ppob_confirm_bill_0".equals(tag)) {
            return new PpobPaymentBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for fragment_ppob_confirm_bill is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPPOBCONFIRMPREPAID: {
          if("layout/fragment_ppob_confirm_prepaid_0".equals(tag)) {
            return new ConfirmPrepaidBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for fragment_ppob_confirm_prepaid is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPPOBCREDIT: {
          if("layout/fragment_ppob_credit_0".equals(tag)) {
            return new CodeFormBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for fragment_ppob_credit is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPPOBDATAPLAN: {
          if("layout/fragment_ppob_data_plan_0".equals(tag)) {
            return new DataPlanFormBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for fragment_ppob_data_plan is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPPOBDIGITALPAYMENT: {
          if("layout/fragment_ppob_digital_payment_0".equals(tag)) {
            return new DigitalPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for fragment_ppob_digital_payment is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPPOBGAMES: {
          if("layout/fragment_ppob_games_0".equals(tag)) {
            return new GamesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for fragment_ppob_games is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPPOBGAMESDETAIL: {
          if("layout/fragment_ppob_games_detail_0".equals(tag)) {
            return new PaymentInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for fragment_ppob_games_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPPOBPREPAID: {
          if("layout/fragment_ppob_prepaid_0".equals(tag)) {
            return new PrepaidListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for fragment_ppob_prepaid is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTHEADERPPOB: {
          if("layout/list_header_ppob_0".equals(tag)) {
            // list_header_ppob builds PpobLinesBinding, while list_lines_ppob below builds
            // PpobItemBinding.
            return new PpobLinesBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for list_header_ppob is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTLINESPPOB: {
          if("layout/list_lines_ppob_0".equals(tag)) {
            return new PpobItemBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for list_lines_ppob is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTPPOBCREDIT: {
          if("layout/list_ppob_credit_0".equals(tag)) {
            return new PpobCardItemBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for list_ppob_credit is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTPPOBDATAPLAN: {
          if("layout/list_ppob_data_plan_0".equals(tag)) {
            return new PpobDetailListBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for list_ppob_data_plan is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTPPOBDIGITALPAYMENT: {
          if("layout/list_ppob_digital_payment_0".equals(tag)) {
            return new PpobSummaryItemBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for list_ppob_digital_payment is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTPPOBGAMES: {
          if("layout/list_ppob_games_0".equals(tag)) {
            // List layouts have binding classes separate from their fragments: list_ppob_games
            // gets ListItemBinding while fragment_ppob_games gets GamesListBindingImpl.
            return new ListItemBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for list_ppob_games is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTPPOBGAMESDETAIL: {
          if("layout/list_ppob_games_detail_0".equals(tag)) {
            return new CardTextItemBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for list_ppob_games_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTPPOBPREPAID: {
          if("layout/list_ppob_prepaid_0".equals(tag)) {
            return new DataPlanItemBinding(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for list_ppob_prepaid is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTPPOBREGIONBILL: {
          if("layout/list_ppob_region_bill_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MiscUtils.concat("The tag for list_ppob_region_bill is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for ids layoutIds does not hold; a listed id either returns a binding or
    // throws, since every local id 1 to 23 has a case.
    return null;
  }

  /**
   * Variant for several root views; every path returns null, so it never builds a binding itself.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a listed layout only the first view's tag is checked; a missing tag throws, and
    // otherwise the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag back into its R.layout id, the inverse of the tag check in
   * getDataBinder; 0 means unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 rather than throwing; unknown tags also give 0 through the null map
    // result.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag cannot cause a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The bindings here declare no variables that generic code looks up by name, so only the
   * "_all" id 0 has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  /**
   * Reverse of layoutIds, keyed by tag string and yielding R.layout ids. As a nested class its
   * table is built when first used, on the first getLayoutId call with a non-null tag, not when
   * the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 23 rounds up to a table of 32; with load factor 0.75 the threshold is 24, so all 23
     * tags fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each tag string here must equal the literal checked in its getDataBinder case, including
      // the "_0" suffix, so a tag this lookup accepts is also accepted there.
      sKeys.put("layout/dialog_confirm_ppob_0", R.layout.dialog_confirm_ppob);
      sKeys.put("layout/dialog_detail_data_plan_0", R.layout.dialog_detail_data_plan);
      sKeys.put("layout/dialog_region_bill_0", R.layout.dialog_region_bill);
      sKeys.put("layout/fragment_component_ppob_0", R.layout.fragment_component_ppob);
      sKeys.put("layout/fragment_ppob_bill_0", R.layout.fragment_ppob_bill);
      sKeys.put("layout/fragment_ppob_confirm_0", R.layout.fragment_ppob_confirm);
      sKeys.put("layout/fragment_ppob_confirm_bill_0", R.layout.fragment_ppob_confirm_bill);
      sKeys.put("layout/fragment_ppob_confirm_prepaid_0", R.layout.fragment_ppob_confirm_prepaid);
      sKeys.put("layout/fragment_ppob_credit_0", R.layout.fragment_ppob_credit);
      sKeys.put("layout/fragment_ppob_data_plan_0", R.layout.fragment_ppob_data_plan);
      sKeys.put("layout/fragment_ppob_digital_payment_0", R.layout.fragment_ppob_digital_payment);
      sKeys.put("layout/fragment_ppob_games_0", R.layout.fragment_ppob_games);
      sKeys.put("layout/fragment_ppob_games_detail_0", R.layout.fragment_ppob_games_detail);
      sKeys.put("layout/fragment_ppob_prepaid_0", R.layout.fragment_ppob_prepaid);
      sKeys.put("layout/list_header_ppob_0", R.layout.list_header_ppob);
      sKeys.put("layout/list_lines_ppob_0", R.layout.list_lines_ppob);
      sKeys.put("layout/list_ppob_credit_0", R.layout.list_ppob_credit);
      sKeys.put("layout/list_ppob_data_plan_0", R.layout.list_ppob_data_plan);
      sKeys.put("layout/list_ppob_digital_payment_0", R.layout.list_ppob_digital_payment);
      sKeys.put("layout/list_ppob_games_0", R.layout.list_ppob_games);
      sKeys.put("layout/list_ppob_games_detail_0", R.layout.list_ppob_games_detail);
      sKeys.put("layout/list_ppob_prepaid_0", R.layout.list_ppob_prepaid);
      sKeys.put("layout/list_ppob_region_bill_0", R.layout.list_ppob_region_bill);
    }
  }
}
