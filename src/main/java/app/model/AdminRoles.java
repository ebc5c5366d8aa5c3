/*
 * Holds thirty role strings read from a JSON object, one for each pairing of three tiers (cs, spv,
 * manager) with ten areas: chat, sales, balance, broadcast, driver, partner, confirm payment,
 * balance manage, product and form. Each key is admin_role_ followed by the tier and the area in
 * snake case. Only mode 0 reads anything, and with any other mode every field stays null.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminRoles {
    /**
     * The ten cs fields, each read from admin_role_cs_<area>, so csConfirmPaymentRole comes from
     * admin_role_cs_confirm_payment.
     */
    public String csChatRole;
    public String csSalesRole;
    public String csBalanceRole;
    public String csBroadcastRole;
    public String csDriverRole;
    public String csPartnerRole;
    public String csConfirmPaymentRole;
    public String csBalanceManageRole;
    public String csProductRole;
    public String csFormRole;
    /**
     * The ten spv fields, in the same area order as the cs group, read from admin_role_spv_<area>.
     */
    public String spvChatRole;
    public String spvSalesRole;
    public String spvBalanceRole;
    public String spvBroadcastRole;
    public String spvDriverRole;
    public String spvPartnerRole;
    public String spvConfirmPaymentRole;
    public String spvBalanceManageRole;
    public String spvProductRole;
    public String spvFormRole;
    /**
     * The ten manager fields, in the same order, read from admin_role_manager_<area>.
     */
    public String managerChatRole;
    public String managerSalesRole;
    public String managerBalanceRole;
    public String managerBroadcastRole;
    public String managerDriverRole;
    public String managerPartnerRole;
    public String managerConfirmPaymentRole;
    public String managerBalanceManageRole;
    public String managerProductRole;
    public String managerFormRole;

    /**
     * mode selects the key layout, and 0 is the only value handled, so a caller passing anything
     * else gets an object whose roles are all null.
     */
    public AdminRoles(JSONObject adminRoles, int mode) {
        if (mode == 0) {
            try {
                // A key that is absent or holds JSON null leaves its field null instead of
                // throwing, so a partial payload still yields the roles it carries.
                this.csChatRole = adminRoles.isNull("admin_role_cs_chat") ? null : adminRoles.getString("admin_role_cs_chat");
                this.csSalesRole = adminRoles.isNull("admin_role_cs_sales") ? null : adminRoles.getString("admin_role_cs_sales");
                this.csBalanceRole = adminRoles.isNull("admin_role_cs_balance") ? null : adminRoles.getString("admin_role_cs_balance");
                this.csBroadcastRole = adminRoles.isNull("admin_role_cs_broadcast") ? null : adminRoles.getString("admin_role_cs_broadcast");
                this.csDriverRole = adminRoles.isNull("admin_role_cs_driver") ? null : adminRoles.getString("admin_role_cs_driver");
                this.csPartnerRole = adminRoles.isNull("admin_role_cs_partner") ? null : adminRoles.getString("admin_role_cs_partner");
                this.csConfirmPaymentRole = adminRoles.isNull("admin_role_cs_confirm_payment") ? null : adminRoles.getString("admin_role_cs_confirm_payment");
                this.csBalanceManageRole = adminRoles.isNull("admin_role_cs_balance_manage") ? null : adminRoles.getString("admin_role_cs_balance_manage");
                this.csProductRole = adminRoles.isNull("admin_role_cs_product") ? null : adminRoles.getString("admin_role_cs_product");
                this.csFormRole = adminRoles.isNull("admin_role_cs_form") ? null : adminRoles.getString("admin_role_cs_form");
                // The spv block repeats the cs pattern, so keep the key suffixes aligned across
                // tiers, because a misspelled key is simply absent and reads as null with no
                // error.
                this.spvChatRole = adminRoles.isNull("admin_role_spv_chat") ? null : adminRoles.getString("admin_role_spv_chat");
                this.spvSalesRole = adminRoles.isNull("admin_role_spv_sales") ? null : adminRoles.getString("admin_role_spv_sales");
                this.spvBalanceRole = adminRoles.isNull("admin_role_spv_balance") ? null : adminRoles.getString("admin_role_spv_balance");
                this.spvBroadcastRole = adminRoles.isNull("admin_role_spv_broadcast") ? null : adminRoles.getString("admin_role_spv_broadcast");
                this.spvDriverRole = adminRoles.isNull("admin_role_spv_driver") ? null : adminRoles.getString("admin_role_spv_driver");
                this.spvPartnerRole = adminRoles.isNull("admin_role_spv_partner") ? null : adminRoles.getString("admin_role_spv_partner");
                this.spvConfirmPaymentRole = adminRoles.isNull("admin_role_spv_confirm_payment") ? null : adminRoles.getString("admin_role_spv_confirm_payment");
                this.spvBalanceManageRole = adminRoles.isNull("admin_role_spv_balance_manage") ? null : adminRoles.getString("admin_role_spv_balance_manage");
                this.spvProductRole = adminRoles.isNull("admin_role_spv_product") ? null : adminRoles.getString("admin_role_spv_product");
                this.spvFormRole = adminRoles.isNull("admin_role_spv_form") ? null : adminRoles.getString("admin_role_spv_form");
                // The manager block uses the same ten suffixes.
                this.managerChatRole = adminRoles.isNull("admin_role_manager_chat") ? null : adminRoles.getString("admin_role_manager_chat");
                this.managerSalesRole = adminRoles.isNull("admin_role_manager_sales") ? null : adminRoles.getString("admin_role_manager_sales");
                this.managerBalanceRole = adminRoles.isNull("admin_role_manager_balance") ? null : adminRoles.getString("admin_role_manager_balance");
                this.managerBroadcastRole = adminRoles.isNull("admin_role_manager_broadcast") ? null : adminRoles.getString("admin_role_manager_broadcast");
                this.managerDriverRole = adminRoles.isNull("admin_role_manager_driver") ? null : adminRoles.getString("admin_role_manager_driver");
                this.managerPartnerRole = adminRoles.isNull("admin_role_manager_partner") ? null : adminRoles.getString("admin_role_manager_partner");
                this.managerConfirmPaymentRole = adminRoles.isNull("admin_role_manager_confirm_payment") ? null : adminRoles.getString("admin_role_manager_confirm_payment");
                this.managerBalanceManageRole = adminRoles.isNull("admin_role_manager_balance_manage") ? null : adminRoles.getString("admin_role_manager_balance_manage");
                this.managerProductRole = adminRoles.isNull("admin_role_manager_product") ? null : adminRoles.getString("admin_role_manager_product");
                this.managerFormRole = adminRoles.isNull("admin_role_manager_form") ? null : adminRoles.getString("admin_role_manager_form");
            } catch (JSONException e) {
                // If a getString call throws, the assignments stop at that key: roles earlier in
                // this order keep their values, roles after it stay null, and the exception is
                // only printed.
                e.printStackTrace();
            }
        }
    }
}
