/*
 * Dialog button handler that finishes a login with values captured when it was built. The user id,
 * permission set, access token and its issue and expiry dates are kept in final fields and passed
 * unchanged to the fragment's completeLogin on click. The button index is ignored.
 */
package app.facebooklogin;

import android.content.DialogInterface;

import java.util.Date;

public final class RetryLoginClickListener implements DialogInterface.OnClickListener {
    public final AccountDiscussionFragment owner;
    public final String userId;
    public final AccountDiscussionFragment.PermissionSet permissions;
    public final String accessToken;
    /**
     * The Date objects are held by reference, so any change made to them before the click reaches
     * completeLogin.
     */
    public final Date issuedAt;
    public final Date expiresAt;

    public RetryLoginClickListener(AccountDiscussionFragment accountDiscussionFragment, String userId,
            AccountDiscussionFragment.PermissionSet permissions, String accessToken, Date issuedAt, Date expiresAt) {
        owner = accountDiscussionFragment;
        this.userId = userId;
        this.permissions = permissions;
        this.accessToken = accessToken;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AccountDiscussionFragment fragment = owner;
        String userId = this.userId;
        AccountDiscussionFragment.PermissionSet permissions = this.permissions;
        String accessToken = this.accessToken;
        Date issuedAt = this.issuedAt;
        Date expiresAt = this.expiresAt;
        fragment.completeLogin(userId, permissions, accessToken, issuedAt, expiresAt);
    }
}
