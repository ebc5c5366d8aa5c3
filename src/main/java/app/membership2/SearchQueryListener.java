/*
 * Filters the referral list as the search text changes and shows the result by swapping a new
 * ReferralAdapter into the fragment's list.
 */
package app.membership2;

import androidx.appcompat.widget.SearchView;

import adapter.ReferralAdapter;
import app.model.UserProfile;

import java.util.ArrayList;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final MembershipListReferralFragment fragment;

    public SearchQueryListener(MembershipListReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // The raw query is kept on the fragment as selectedId, and the loop below matches against
        // that field.
        this.fragment.selectedId = query;

        ArrayList<UserProfile> referralList = this.fragment.items;
        // An empty or null query shows the full list object itself, not a copy.
        ArrayList<UserProfile> resultList = referralList;
        if (query != null && query.length() > 0) {
            resultList = new ArrayList<>();
            if (referralList != null && referralList.size() > 0) {
                for (UserProfile item : referralList) {
                    // Case-insensitive substring match on name or username; for example, the query
                    // "an" keeps a user named "Anna" and one with username "brian". Null names and
                    // usernames never match.
                    if ((item.name != null && item.name.toLowerCase().contains(this.fragment.selectedId.toLowerCase())) || // item name
                            (item.username != null && item.username.toLowerCase().contains(this.fragment.selectedId.toLowerCase()))) { // item username
                        resultList.add(item);
                    }
                }
            }
        }

        // With no loaded items, the current adapter is left in place.
        if (referralList != null) {
            this.fragment.viewHolder.list.setAdapter(new ReferralAdapter(fragment.getContext(), resultList, this.fragment));
        }

        // Returning false lets SearchView carry out its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
