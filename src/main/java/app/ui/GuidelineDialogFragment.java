/*
 * Shows a bottom-sheet checklist of onboarding steps in five sections: verification, package,
 * edit, generate and share. Each section has a progress bar, an "n/total" counter and a body that
 * can collapse. onCreateView reads the string flags on onboardingSteps, marks each step whose flag
 * is exactly "1" as done, adds up weighted progress per section, and hides a section's body once
 * all of its steps are done. Every step row and section header gets its own listener object that
 * is handed this fragment. When a result arrives under one of the RequestCode values with
 * RESULT_OK, repository reloads the guideline and the sheet dismisses itself; onStop cancels
 * pendingTask if one is set.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import com.android.volley.toolbox.StringRequest;
import app.model.OnboardingSteps;
import app.myapp3.MyAppDashboardFragment;
import app.session.AppPrefs;
import androidx.core.content.ContextCompat;

/**
 * Bottom sheet that holds the checklist state in public fields. Listeners and callers outside this
 * class can reach that state through the fragment reference they are given.
 */
public class GuidelineDialogFragment extends BottomSheetDialogFragment {

	/**
	 * Simple class name of this fragment, available as a tag string for code that shows or looks
	 * up the sheet.
	 */
	public static final String TAG = GuidelineDialogFragment.class.getSimpleName();
	/**
	 * Public no-argument constructor, which Android needs so it can re-create the fragment after a
	 * configuration change or process restart. Any data must therefore reach the fragment through
	 * its public fields, not constructor arguments.
	 */
	public GuidelineDialogFragment() {
	}
	/**
	 * Set in onAttach, which runs before onCreateView. onCreateView then uses it for the AppPrefs
	 * instance and for resolving the disabled text colour, so it must not be cleared between the
	 * two.
	 */
	public Context context;
	/**
	 * Weighted progress for the verification section: email and phone add 30 each and identity
	 * adds 40, so all three done gives 100. For example, email and identity done gives 70. It
	 * starts at 0 and is only ever added to, in onCreateView.
	 */
	public int progressVerification = 0;
	/**
	 * Number of finished verification steps, from 0 to 3, shown as "n/3" next to the verification
	 * progress bar.
	 */
	public int progressVerificationCount = 0;
	/**
	 * Package section progress: bronze and platinum add 50 each, so one done gives 50 and both
	 * give 100. The matching count is shown as "n/2".
	 */
	public int progressPackage = 0;
	public int progressPackageCount = 0;
	/**
	 * Edit section progress: layout change 30, add menu 30, colour change 40, adding up to 100.
	 * The matching count is shown as "n/3".
	 */
	public int progressEdit = 0;
	public int progressEditCount = 0;
	/**
	 * Generate section progress: preview and generate add 50 each. The matching count is shown as
	 * "n/2".
	 */
	public int progressGenerate = 0;
	public int progressGenerateCount = 0;
	/**
	 * Share section progress: download and store upload add 50 each. The matching count is shown
	 * as "n/2".
	 */
	public int progressShare = 0;
	public int progressShareCount = 0;
	/**
	 * Receives loadGuideline() in onActivityResult after a successful result. It is never assigned
	 * in this class, and every use is null-checked, so a missing reference only skips the reload.
	 */
	public MyAppDashboardFragment repository;
	/**
	 * Source of every step flag read in onCreateView; it is never assigned here. If it is null
	 * when the view is built, every step renders as pending, all counters show 0, no section
	 * collapses and the package titles keep the text from the layout.
	 */
	public OnboardingSteps onboardingSteps;
	/**
	 * Holder of all looked-up child views. It is null until onCreateView runs and is replaced each
	 * time the view is inflated.
	 */
	public ViewHolder views;
	/**
	 * Created fresh from the stored context on every onCreateView call.
	 */
	public AppPrefs preferences;
	
	/**
	 * Request codes that onActivityResult switches on. The constants are private, but the
	 * enclosing fragment can still read them because nested-class members are visible within the
	 * outer class.
	 */
	public static class RequestCode {
		private static final int START_PHONE_VERIFICATION = 172;
		private static final int START_IDENTITY_VERIFICATION = 303;
		private static final int OPEN_MEMBERSHIP_PRICING = 310;
		private static final int OPEN_PLAY_STORE_CHECK = 683;
	}
	
	/**
	 * Keeps the attaching context for later view setup. super.onAttach is called first, as the
	 * fragment lifecycle requires.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}
	
	/**
	 * Builds the checklist in a fixed order for each of the five sections. It marks each step,
	 * attaches that step's row listener, collapses the section if it is complete, writes the
	 * progress bar and counter, and then attaches the header listener. Progress fields are added
	 * to, never reset, so the values shown come from the fields as they stand when this runs.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// dialog itself; attaching here would add it twice.
		View view = inflater.inflate(R.layout.dialog_guideline, container, false);
		this.views = new ViewHolder(view);
		// Stores the holder on the root view, so code that has only the view can get the looked-up
		// children back without searching again.
		view.setTag(views);
		
        this.preferences = new AppPrefs(this.context);
        
        // Each finished step is struck through and adds its share to the section progress
        if (onboardingSteps != null && onboardingSteps.verifyEmail != null && onboardingSteps.verifyEmail.equals("1")) {
        	// A step counts as done only when its flag equals the exact string "1". Null, "0" or
        	// any other text is treated as pending. The null check comes first so equals is never
        	// called on a null field.
        	this.progressVerification += 30;
			this.progressVerificationCount++;
        	
        	// Done steps swap the row's icon for the success outline. Pending steps keep whatever
        	// icon the layout declares.
        	views.emailIcon.setImageResource(R.drawable.ic_success_outline);
        	
        	views.emailTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisable));
        	// ORing the strike-through flag into the current paint flags keeps any flags the
        	// TextView already had, such as anti-aliasing.
        	views.emailTitle.setPaintFlags(views.emailTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	// Hiding the arrow removes the visual cue that a finished step can still be tapped.
        	// The row listener below is attached either way.
        	views.emailArrow.setVisibility(View.GONE);
        	// A null family with an explicit style tells TextView to derive the typeface from the
        	// style alone: normal for done steps, bold for pending ones.
        	views.emailTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
        	views.emailTitle.setTypeface(null, Typeface.BOLD);
        }
        
        // The listener is attached whether or not the step is done, so tapping a finished row
        // still reaches its listener.
        views.emailRow.setOnClickListener(new VerifyEmailClickListener(this));
        
        if (onboardingSteps != null && onboardingSteps.verifyPhone != null && onboardingSteps.verifyPhone.equals("1")) {
        	this.progressVerification += 30;
			this.progressVerificationCount++;
        	
        	views.phoneIcon.setImageResource(R.drawable.ic_success_outline);
        	
        	views.phoneTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisable));
        	views.phoneTitle.setPaintFlags(views.phoneTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	views.phoneArrow.setVisibility(View.GONE);
        	views.phoneTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
        	views.phoneTitle.setTypeface(null, Typeface.BOLD);
        }
        
        views.phoneRow.setOnClickListener(new VerifyPhoneClickListener(this));
        
        if (onboardingSteps != null && onboardingSteps.verifyIdentity != null && onboardingSteps.verifyIdentity.equals("1")) {
        	// Identity weighs 40 rather than 30, which brings the three verification weights to
        	// exactly 100.
        	this.progressVerification += 40;
			this.progressVerificationCount++;
        	
        	views.identityIcon.setImageResource(R.drawable.ic_success_outline);
        	
        	views.identityTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisable));
        	views.identityTitle.setPaintFlags(views.identityTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	views.identityArrow.setVisibility(View.GONE);
        	views.identityTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
        	views.identityTitle.setTypeface(null, Typeface.BOLD);
        }
        
        // The identity row gets a listener class of its own, distinct from the email and phone
        // listeners.
        views.identityRow.setOnClickListener(new GuidelineVerifyStatusClickListener(this));
        
        // Collapse the section once every step in it is done
        if (onboardingSteps != null && onboardingSteps.verifyEmail != null && onboardingSteps.verifyEmail.equals("1") && onboardingSteps.verifyPhone != null && onboardingSteps.verifyPhone.equals("1") && onboardingSteps.verifyIdentity != null && onboardingSteps.verifyIdentity.equals("1")) {
        	// Only all three flags being "1" hides the body. Any partial completion leaves it
        	// visible, with the pending steps in bold.
        	views.verificationContent.setVisibility(View.GONE);
        }
        
        // Written after all three steps are checked, so the bar shows the final sum. For example,
        // phone only gives 30 and the counter below reads "1/3".
        views.verificationProgress.setProgress(this.progressVerification);
        // Formatting with the default locale lets digits follow the user's locale, for example
        // "2/3" for two finished steps.
        views.verificationProgressText.setText(String.format(Locale.getDefault(), "%d/3", this.progressVerificationCount));
        
        // The header listener gets this fragment. The collapsed state set just above is only the
        // starting state of the body.
        views.verificationHeader.setOnClickListener(new VerificationToggleClickListener(this));
        
        // Bronze and platinum each carry half of the package progress, so one finished package
        // shows 50 and "1/2".
        if (onboardingSteps != null && onboardingSteps.packageBronze != null && onboardingSteps.packageBronze.equals("1")) {
        	this.progressPackage += 50;
			this.progressPackageCount++;
        	
        	views.packageBronzeIcon.setImageResource(R.drawable.ic_success_outline);
        	
        	views.packageBronzeTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisable));
        	views.packageBronzeTitle.setPaintFlags(views.packageBronzeTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	views.packageBronzeArrow.setVisibility(View.GONE);
        	views.packageBronzeTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
        	views.packageBronzeTitle.setTypeface(null, Typeface.BOLD);
        }
        
        views.packageBronze.setOnClickListener(new BronzePricingClickListener(this));
        
        if (onboardingSteps != null && onboardingSteps.packagePlatinum != null && onboardingSteps.packagePlatinum.equals("1")) {
        	this.progressPackage += 50;
			this.progressPackageCount++;
        	
        	views.packagePlatinumIcon.setImageResource(R.drawable.ic_success_outline);
        	
        	views.packagePlatinumTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisable));
        	views.packagePlatinumTitle.setPaintFlags(views.packagePlatinumTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	views.packagePlatinumArrow.setVisibility(View.GONE);
        	views.packagePlatinumTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
        	views.packagePlatinumTitle.setTypeface(null, Typeface.BOLD);
        }
        
        views.packagePlatinum.setOnClickListener(new MembershipPricingClickListener(this));
        
        // Collapses the package body only when both package flags are "1".
        if (onboardingSteps != null && onboardingSteps.packageBronze != null && onboardingSteps.packageBronze.equals("1") && onboardingSteps.packagePlatinum != null && onboardingSteps.packagePlatinum.equals("1")) {
        	views.packageContent.setVisibility(View.GONE);
        }
        
        // Row titles depend on the pair of package flags. With both "0", bronze shows its plain
        // title and platinum its active title. Bronze "1" with platinum "0" swaps that. Both "1"
        // shows both active titles. Any other pair, such as bronze "0" with platinum "1" or a null
        // flag, matches no branch and keeps the layout titles.
        if (onboardingSteps != null && onboardingSteps.packageBronze != null && onboardingSteps.packageBronze.equals("0") && onboardingSteps.packagePlatinum != null && onboardingSteps.packagePlatinum.equals("0")) {
        	views.packageBronzeTitle.setText(getString(R.string.dialog_guideline_package_bronze_title));
        	views.packagePlatinumTitle.setText(getString(R.string.dialog_guideline_package_platinum_active_title));
        }
        else if (onboardingSteps != null && onboardingSteps.packageBronze != null && onboardingSteps.packageBronze.equals("1") && onboardingSteps.packagePlatinum != null && onboardingSteps.packagePlatinum.equals("0")) {
        	// Bronze finished and platinum not: bronze takes the active wording and platinum
        	// reverts to its plain title.
        	views.packageBronzeTitle.setText(getString(R.string.dialog_guideline_package_bronze_active_title));
        	views.packagePlatinumTitle.setText(getString(R.string.dialog_guideline_package_platinum_title));
        }
        else if (onboardingSteps != null && onboardingSteps.packageBronze != null && onboardingSteps.packageBronze.equals("1") && onboardingSteps.packagePlatinum != null && onboardingSteps.packagePlatinum.equals("1")) {
        	// Both packages finished: both rows take the active wording, and they are already
        	// struck through by the blocks above.
        	views.packageBronzeTitle.setText(getString(R.string.dialog_guideline_package_bronze_active_title));
        	views.packagePlatinumTitle.setText(getString(R.string.dialog_guideline_package_platinum_active_title));
        }
        
        // Package progress is either 0, 50 or 100, because each package adds exactly 50.
        views.packageProgress.setProgress(this.progressPackage);
        views.packageProgressText.setText(String.format(Locale.getDefault(), "%d/2", this.progressPackageCount));
        
        views.packageHeader.setOnClickListener(new ExpandToggleClickListener(this));
        
        // Layout change and add menu add 30 each and colour change adds 40. With the first two
        // done, the edit bar reads 60 and the counter "2/3".
        if (onboardingSteps != null && onboardingSteps.layoutChangeLayout != null && onboardingSteps.layoutChangeLayout.equals("1")) {
        	this.progressEdit += 30;
			this.progressEditCount++;
        	
        	views.editLayoutIcon.setImageResource(R.drawable.ic_success_outline);
        	
        	views.editLayoutTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisable));
        	views.editLayoutTitle.setPaintFlags(views.editLayoutTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	views.editLayoutArrow.setVisibility(View.GONE);
        	views.editLayoutTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
        	views.editLayoutTitle.setTypeface(null, Typeface.BOLD);
        }
        
        views.editLayout.setOnClickListener(new EditLayoutHintListener(this));
        
        if (onboardingSteps != null && onboardingSteps.layoutAddMenu != null && onboardingSteps.layoutAddMenu.equals("1")) {
        	this.progressEdit += 30;
			this.progressEditCount++;
        	
        	views.editAddIcon.setImageResource(R.drawable.ic_success_outline);
        	
        	views.editAddTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisable));
        	views.editAddTitle.setPaintFlags(views.editAddTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	views.editAddArrow.setVisibility(View.GONE);
        	views.editAddTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
        	views.editAddTitle.setTypeface(null, Typeface.BOLD);
        }
        
        views.editAdd.setOnClickListener(new AddMenuClickListener(this));
        
        if (onboardingSteps != null && onboardingSteps.layoutChangeColor != null && onboardingSteps.layoutChangeColor.equals("1")) {
        	this.progressEdit += 40;
			this.progressEditCount++;
        	
        	views.editColorIcon.setImageResource(R.drawable.ic_success_outline);
        	
        	views.editColorTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisable));
        	views.editColorTitle.setPaintFlags(views.editColorTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	views.editColorArrow.setVisibility(View.GONE);
        	views.editColorTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
        	views.editColorTitle.setTypeface(null, Typeface.BOLD);
        }
        
        // The colour row's listener is built the same way as the others, with this fragment as its
        // only argument.
        views.editColor.setOnClickListener(new CoachMarkClickListener(this));
        
        // All three edit flags must be "1" before the edit body is hidden.
        if (onboardingSteps != null && onboardingSteps.layoutChangeLayout != null && onboardingSteps.layoutChangeLayout.equals("1") && onboardingSteps.layoutAddMenu != null && onboardingSteps.layoutAddMenu.equals("1") && onboardingSteps.layoutChangeColor != null && onboardingSteps.layoutChangeColor.equals("1")) {
        	views.editContent.setVisibility(View.GONE);
        }
        
        // Written after the three edit checks, so it reflects every finished step in the section.
        views.editProgress.setProgress(this.progressEdit);
        views.editProgressText.setText(String.format(Locale.getDefault(), "%d/3", this.progressEditCount));
        
        views.editHeader.setOnClickListener(new EditExpandToggleClickListener(this));
        
        // Preview and generate each add 50 to the generate section. Both done gives 100 and "2/2",
        // and the body below collapses.
        if (onboardingSteps != null && onboardingSteps.appPreview != null && onboardingSteps.appPreview.equals("1")) {
        	this.progressGenerate += 50;
			this.progressGenerateCount++;
        	
        	views.generatePreviewIcon.setImageResource(R.drawable.ic_success_outline);
        	
        	views.generatePreviewTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisable));
        	views.generatePreviewTitle.setPaintFlags(views.generatePreviewTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	views.generatePreviewArrow.setVisibility(View.GONE);
        	views.generatePreviewTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
        	views.generatePreviewTitle.setTypeface(null, Typeface.BOLD);
        }
        
        views.generatePreview.setOnClickListener(new PreviewCoachMarkClickListener(this));
        
        if (onboardingSteps != null && onboardingSteps.appGenerate != null && onboardingSteps.appGenerate.equals("1")) {
        	this.progressGenerate += 50;
			this.progressGenerateCount++;
        	
        	views.generateAppIcon.setImageResource(R.drawable.ic_success_outline);
        	
        	views.generateAppTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisable));
        	views.generateAppTitle.setPaintFlags(views.generateAppTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	views.generateAppArrow.setVisibility(View.GONE);
        	views.generateAppTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
        	views.generateAppTitle.setTypeface(null, Typeface.BOLD);
        }
        
        views.generateApp.setOnClickListener(new GenerateCoachMarkClickListener(this));
        
        // Collapses the generate body only when preview and generate are both "1".
        if (onboardingSteps != null && onboardingSteps.appPreview != null && onboardingSteps.appPreview.equals("1") && onboardingSteps.appGenerate != null && onboardingSteps.appGenerate.equals("1")) {
        	views.generateContent.setVisibility(View.GONE);
        }
        
        // Generate progress is either 0, 50 or 100.
        views.generateProgress.setProgress(this.progressGenerate);
        views.generateProgressText.setText(String.format(Locale.getDefault(), "%d/2", this.progressGenerateCount));
        
        views.generateHeader.setOnClickListener(new ToggleExpandClickListener(this));
        
        // Download and store upload each add 50 to the share section. The upload step reads the
        // appPlaystore flag.
        if (onboardingSteps != null && onboardingSteps.appDownload != null && onboardingSteps.appDownload.equals("1")) {
        	this.progressShare += 50;
			this.progressShareCount++;
        	
        	views.shareDownloadIcon.setImageResource(R.drawable.ic_success_outline);
        	
        	views.shareDownloadTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisable));
        	views.shareDownloadTitle.setPaintFlags(views.shareDownloadTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	views.shareDownloadArrow.setVisibility(View.GONE);
        	views.shareDownloadTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
        	views.shareDownloadTitle.setTypeface(null, Typeface.BOLD);
        }
        
        views.shareDownload.setOnClickListener(new DownloadCoachMarkClickListener(this));
        
        if (onboardingSteps != null && onboardingSteps.appPlaystore != null && onboardingSteps.appPlaystore.equals("1")) {
        	this.progressShare += 50;
			this.progressShareCount++;
        	
        	views.shareUploadIcon.setImageResource(R.drawable.ic_success_outline);
        	
        	views.shareUploadTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisable));
        	views.shareUploadTitle.setPaintFlags(views.shareUploadTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	views.shareUploadArrow.setVisibility(View.GONE);
        	views.shareUploadTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
        	views.shareUploadTitle.setTypeface(null, Typeface.BOLD);
        }
        
        // The upload row's listener receives this fragment, like every other row listener here.
        views.shareUpload.setOnClickListener(new PlayStoreClickListener(this));
        
        // Both share flags must be "1" before the share body is hidden.
        if (onboardingSteps != null && onboardingSteps.appDownload != null && onboardingSteps.appDownload.equals("1") && onboardingSteps.appPlaystore != null && onboardingSteps.appPlaystore.equals("1")) {
        	views.shareContent.setVisibility(View.GONE);
        }
        
        // Last section written; after this the sheet shows every progress bar and counter.
        views.shareProgress.setProgress(this.progressShare);
        views.shareProgressText.setText(String.format(Locale.getDefault(), "%d/2", this.progressShareCount));
        
        // Header toggle for the share section, attached after its starting collapsed state has
        // been set.
        views.shareHeader.setOnClickListener(new ToggleClickListener(this));
        

		// Returns the inflated root, which already carries the holder as its tag and has all
		// listeners attached.
		return view;
	}
	
	/**
	 * Caches every child view of the checklist layout once per inflation, so onCreateView can
	 * refer to them through fields instead of repeated lookups. Each section has the same shape:
	 * progress bar, counter text, a row with icon, title and arrow per step, and a header, body
	 * and arrow for collapsing.
	 */
	public static class ViewHolder {
		public final ProgressBar verificationProgress;
		public final TextView verificationProgressText;
		public final RelativeLayout emailRow;
		public final ImageView emailIcon;
		public final TextView emailTitle;
		public final ImageView emailArrow;
		public final RelativeLayout phoneRow;
		public final ImageView phoneIcon;
		public final TextView phoneTitle;
		public final ImageView phoneArrow;
		public final RelativeLayout identityRow;
		public final ImageView identityIcon;
		public final TextView identityTitle;
		public final ImageView identityArrow;
		public final LinearLayout verificationHeader;
		public final LinearLayout verificationContent;
		public final ImageView verificationArrow;
		public final ProgressBar packageProgress;
		public final TextView packageProgressText;
		public final RelativeLayout packageBronze;
		public final ImageView packageBronzeIcon;
		public final TextView packageBronzeTitle;
		public final ImageView packageBronzeArrow;
		public final RelativeLayout packagePlatinum;
		public final ImageView packagePlatinumIcon;
		public final TextView packagePlatinumTitle;
		public final ImageView packagePlatinumArrow;
		public final LinearLayout packageHeader;
		public final LinearLayout packageContent;
		public final ImageView packageArrow;
		public final ProgressBar editProgress;
		public final TextView editProgressText;
		public final RelativeLayout editLayout;
		public final ImageView editLayoutIcon;
		public final TextView editLayoutTitle;
		public final ImageView editLayoutArrow;
		public final RelativeLayout editAdd;
		public final ImageView editAddIcon;
		public final TextView editAddTitle;
		public final ImageView editAddArrow;
		public final RelativeLayout editColor;
		public final ImageView editColorIcon;
		public final TextView editColorTitle;
		public final ImageView editColorArrow;
		public final LinearLayout editHeader;
		public final LinearLayout editContent;
		public final ImageView editArrow;
		public final ProgressBar generateProgress;
		public final TextView generateProgressText;
		public final RelativeLayout generatePreview;
		public final ImageView generatePreviewIcon;
		public final TextView generatePreviewTitle;
		public final ImageView generatePreviewArrow;
		public final RelativeLayout generateApp;
		public final ImageView generateAppIcon;
		public final TextView generateAppTitle;
		public final ImageView generateAppArrow;
		public final LinearLayout generateHeader;
		public final LinearLayout generateContent;
		public final ImageView generateArrow;
		public final ProgressBar shareProgress;
		public final TextView shareProgressText;
		public final RelativeLayout shareDownload;
		public final ImageView shareDownloadIcon;
		public final TextView shareDownloadTitle;
		public final ImageView shareDownloadArrow;
		public final RelativeLayout shareUpload;
		public final ImageView shareUploadIcon;
		public final TextView shareUploadTitle;
		public final ImageView shareUploadArrow;
		public final LinearLayout shareHeader;
		public final LinearLayout shareContent;
		public final ImageView shareArrow;
		
		/**
		 * Each field is looked up by id in the given root. findViewById returns null for an id
		 * absent from this layout, and onCreateView would then fail when it first touches that
		 * field.
		 */
		public ViewHolder(View view) {
			this.verificationProgress = view.findViewById(R.id.guideline_verification_progress);
			this.verificationProgressText = view.findViewById(R.id.guideline_verification_progress_text);
			this.emailRow = view.findViewById(R.id.guideline_verification_email);
			this.emailIcon = view.findViewById(R.id.guideline_verification_email_icon);
			this.emailTitle = view.findViewById(R.id.guideline_verification_email_title);
			this.emailArrow = view.findViewById(R.id.guideline_verification_email_arrow);
			this.phoneRow = view.findViewById(R.id.guideline_verification_phone);
			this.phoneIcon = view.findViewById(R.id.guideline_verification_phone_icon);
			this.phoneTitle = view.findViewById(R.id.guideline_verification_phone_title);
			this.phoneArrow = view.findViewById(R.id.guideline_verification_phone_arrow);
			this.identityRow = view.findViewById(R.id.guideline_verification_identity);
			this.identityIcon = view.findViewById(R.id.guideline_verification_identity_icon);
			this.identityTitle = view.findViewById(R.id.guideline_verification_identity_title);
			this.identityArrow = view.findViewById(R.id.guideline_verification_identity_arrow);
			this.verificationHeader = view.findViewById(R.id.guideline_verification_header);
			this.verificationContent = view.findViewById(R.id.guideline_verification_content);
			this.verificationArrow = view.findViewById(R.id.guideline_verification_arrow);
			this.packageProgress = view.findViewById(R.id.guideline_package_progress);
			this.packageProgressText = view.findViewById(R.id.guideline_package_progress_text);
			this.packageBronze = view.findViewById(R.id.guideline_package_bronze);
			this.packageBronzeIcon = view.findViewById(R.id.guideline_package_bronze_icon);
			this.packageBronzeTitle = view.findViewById(R.id.guideline_package_bronze_title);
			this.packageBronzeArrow = view.findViewById(R.id.guideline_package_bronze_arrow);
			this.packagePlatinum = view.findViewById(R.id.guideline_package_platinum);
			this.packagePlatinumIcon = view.findViewById(R.id.guideline_package_platinum_icon);
			this.packagePlatinumTitle = view.findViewById(R.id.guideline_package_platinum_title);
			this.packagePlatinumArrow = view.findViewById(R.id.guideline_package_platinum_arrow);
			this.packageHeader = view.findViewById(R.id.guideline_package_header);
			this.packageContent = view.findViewById(R.id.guideline_package_content);
			this.packageArrow = view.findViewById(R.id.guideline_package_arrow);
			this.editProgress = view.findViewById(R.id.guideline_edit_progress);
			this.editProgressText = view.findViewById(R.id.guideline_edit_progress_text);
			this.editLayout = view.findViewById(R.id.guideline_edit_layout);
			this.editLayoutIcon = view.findViewById(R.id.guideline_edit_layout_icon);
			this.editLayoutTitle = view.findViewById(R.id.guideline_edit_layout_title);
			this.editLayoutArrow = view.findViewById(R.id.guideline_edit_layout_arrow);
			this.editAdd = view.findViewById(R.id.guideline_edit_add);
			this.editAddIcon = view.findViewById(R.id.guideline_edit_add_icon);
			this.editAddTitle = view.findViewById(R.id.guideline_edit_add_title);
			this.editAddArrow = view.findViewById(R.id.guideline_edit_add_arrow);
			this.editColor = view.findViewById(R.id.guideline_edit_color);
			this.editColorIcon = view.findViewById(R.id.guideline_edit_color_icon);
			this.editColorTitle = view.findViewById(R.id.guideline_edit_color_title);
			this.editColorArrow = view.findViewById(R.id.guideline_edit_color_arrow);
			this.editHeader = view.findViewById(R.id.guideline_edit_header);
			this.editContent = view.findViewById(R.id.guideline_edit_content);
			this.editArrow = view.findViewById(R.id.guideline_edit_arrow);
			this.generateProgress = view.findViewById(R.id.guideline_generate_progress);
			this.generateProgressText = view.findViewById(R.id.guideline_generate_progress_text);
			this.generatePreview = view.findViewById(R.id.guideline_generate_preview);
			this.generatePreviewIcon = view.findViewById(R.id.guideline_generate_preview_icon);
			this.generatePreviewTitle = view.findViewById(R.id.guideline_generate_preview_title);
			this.generatePreviewArrow = view.findViewById(R.id.guideline_generate_preview_arrow);
			this.generateApp = view.findViewById(R.id.guideline_generate_app);
			this.generateAppIcon = view.findViewById(R.id.guideline_generate_app_icon);
			this.generateAppTitle = view.findViewById(R.id.guideline_generate_app_title);
			this.generateAppArrow = view.findViewById(R.id.guideline_generate_app_arrow);
			this.generateHeader = view.findViewById(R.id.guideline_generate_header);
			this.generateContent = view.findViewById(R.id.guideline_generate_content);
			this.generateArrow = view.findViewById(R.id.guideline_generate_arrow);
			this.shareProgress = view.findViewById(R.id.guideline_share_progress);
			this.shareProgressText = view.findViewById(R.id.guideline_share_progress_text);
			this.shareDownload = view.findViewById(R.id.guideline_share_download);
			this.shareDownloadIcon = view.findViewById(R.id.guideline_share_download_icon);
			this.shareDownloadTitle = view.findViewById(R.id.guideline_share_download_title);
			this.shareDownloadArrow = view.findViewById(R.id.guideline_share_download_arrow);
			this.shareUpload = view.findViewById(R.id.guideline_share_upload);
			this.shareUploadIcon = view.findViewById(R.id.guideline_share_upload_icon);
			this.shareUploadTitle = view.findViewById(R.id.guideline_share_upload_title);
			this.shareUploadArrow = view.findViewById(R.id.guideline_share_upload_arrow);
			this.shareHeader = view.findViewById(R.id.guideline_share_header);
			this.shareContent = view.findViewById(R.id.guideline_share_content);
			this.shareArrow = view.findViewById(R.id.guideline_share_arrow);
		}
	}
	
	/**
	 * Handles results under the four RequestCode values. A matching code with RESULT_OK asks
	 * repository to reload and then dismisses the sheet; any other result code leaves the sheet
	 * open.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The super call comes before the switch, so the base fragment handling runs for every
		// result, including codes not listed below.
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request codes outside the four cases match nothing and fall out of the switch with no
		// effect.
		switch (requestCode) {
			case RequestCode.START_PHONE_VERIFICATION:
				if (resultCode == Activity.RESULT_OK) {
					// Only RESULT_OK triggers a reload, so a cancelled activity leaves the
					// checklist as it was. When repository is not assigned, as after recreation,
					// the reload is skipped. The reload always runs before dismiss().
					if (repository != null) repository.loadGuideline();
					
					dismiss();
				}
				break;
			// Same pattern as the case above: reload on RESULT_OK, then dismiss.
			case RequestCode.START_IDENTITY_VERIFICATION:
				if (resultCode == Activity.RESULT_OK) {
					if (repository != null) repository.loadGuideline();
					
					dismiss();
				}
				break;
			// Same reload-then-dismiss handling, for the membership pricing code.
			case RequestCode.OPEN_MEMBERSHIP_PRICING:
				if (resultCode == Activity.RESULT_OK) {
					if (repository != null) repository.loadGuideline();
					
					dismiss();
				}
				break;
			// Same reload-then-dismiss handling, for the store check code.
			case RequestCode.OPEN_PLAY_STORE_CHECK:
				if (resultCode == Activity.RESULT_OK) {
					if (repository != null) repository.loadGuideline();
					
					dismiss();
				}
				break;
		}
	}
	
	public String pendingTag;
	public String appCodename;
	public String pendingKey;
	/**
	 * Volley request kept so onStop can cancel it. Volley does not deliver a response for a
	 * cancelled request, so its callbacks do not run after the fragment stops.
	 */
	public StringRequest pendingTask;
	
	/**
	 * Cancels pendingTask before the base onStop, so a late Volley response is not handled after
	 * the fragment has stopped. A null pendingTask is skipped.
	 */
	@Override
	public void onStop() {
		if (this.pendingTask != null) {
			this.pendingTask.cancel();
		}
		// Base stop handling always runs, whether or not a request was pending.
		super.onStop();
	}
}
