/*
 * Lets the user view and edit their profile: avatar, nickname, gender, birthday and email.
 * initData2 sets up text watchers and dialogs, builds the birthday picker and asks the presenter
 * for the profile. The profile returns through setProfile and seeds the shared fields headPath,
 * gender, birthDate and emailRegistered. An avatar change runs PhotoDialog, MediaPicker,
 * uploadAvatarFromCamera or uploadAvatarFromAlbum, compressAndUpload and mPresenter.uploadAvatar,
 * then back to setModifyImage, with a loading dialog open the whole time. The gender and birthday
 * pickers write into the same fields, and saveProfile sends them all, after which setUpdate closes
 * the screen.
 */
package mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.dialog.EmptyErrorView;
import app.dialog.GenderDialog;
import app.dialog.LoadingDialogManager;
import app.dialog.PhotoDialog;

import app.media.MediaPicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.ProfilePresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import com.bigkoo.pickerview.view.TimePickerView;

import util.DebugLog;
import util.SoftKeyboardHelper;
import util.StringHelper;
import util.ToastHelper;

import kotlin.Unit;

import top.zibin.luban.OnCompressListener;

import contract.IProfilePresenter;
import contract.ProfileView;

import mvp.ViewHelper;

import image.ImageLoader;

import util.ColorUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import util.DateUtils;

import top.zibin.luban.Luban;

@SuppressLint("NonConstantResourceId")
public class ProfileActivity extends BaseMvpActivity<IProfilePresenter> implements ProfileView {
    /**
     * These view fields are assigned by ProfileActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.scScrollView)
    ScrollView scScrollView;

    @BindView(R.id.ivHead)
    RoundedImageView ivHead;

    @BindView(R.id.iv_profile_camera)
    AppCompatImageView ivProfileCamera;

    @BindView(R.id.tvId)
    AppCompatTextView tvId;

    @BindView(R.id.tvHintNickName)
    AppCompatTextView tvHintNickName;

    @BindView(R.id.etNickName)
    AppCompatEditText etNickName;

    @BindView(R.id.tvGender)
    AppCompatTextView tvGender;

    @BindView(R.id.tvBirthday)
    AppCompatTextView tvBirthday;

    @BindView(R.id.tvEmailAddress)
    AppCompatTextView tvEmailAddress;

    @BindView(R.id.tvHintEmail)
    AppCompatTextView tvHintEmail;

    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    /**
     * Both dialogs are created once in initData2 and reused; onClick gives them a new listener
     * before each show.
     */
    public PhotoDialog avatarPicker;
    public GenderDialog genderPicker;
    /**
     * Avatar path sent by saveProfile. It starts empty, is set from the server profile, and is
     * replaced by each upload result in setModifyImage.
     */
    public String headPath = "";
    /**
     * 1 means Male and 2 Female, as in setProfile and the gender dialog. Any other value is kept
     * here but shows no gender text.
     */
    public int gender;
    /**
     * Display text written by onBirthdaySelected; only birthDate is sent on save.
     */
    public String birthdayText;
    public TimePickerView birthdayPicker;
    /**
     * Date string sent by saveProfile; it stays null until setProfile or a picker choice sets it.
     */
    public String birthDate;
    //是否绑定了邮箱
    public boolean emailRegistered;

    @Override
    public IProfilePresenter createPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_profile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftKeyboardHelper.assistActivity(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs still on screen are dismissed so they do not outlive the activity window; hidden
        // ones are left untouched.
        if (avatarPicker != null&&avatarPicker.isShowing()) {
            avatarPicker.dismiss();
            avatarPicker = null;
        }
        if (genderPicker != null&&genderPicker.isShowing()) {
            genderPicker.dismiss();
            genderPicker = null;
        }
        if (birthdayPicker != null && birthdayPicker.getDialog() != null
                && birthdayPicker.getDialog().isShowing()) {
            birthdayPicker.getDialog().dismiss();
        }


    }

    @Override
    public void setModifyImage(String path) {
        DebugLog.log("setModifyImage headPath ::" + path);
        // Closes the loading dialog opened by uploadAvatarFromCamera or uploadAvatarFromAlbum,
        // then keeps the returned path so the next save sends it.
        LoadingDialogManager.getInstance().dismissLoading();
        this.headPath = path;
        ImageLoader.loadImage(ivHead, path);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setProfile(AccountBean bean) {
        // A null bean leaves every field and view as it was.
        if (bean != null) {
            this.headPath = bean.getAvatar();
            ImageLoader.loadImage(ivHead, bean.getAvatar());
            tvId.setText(String.valueOf(bean.getUserId()));
            etNickName.setText(TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname());
            // Only 1 and 2 map to text. For other values tvGender keeps its previous text, while
            // gender still takes the value.
            if (bean.getGender() == 1) {
                tvGender.setText("Male");
            } else if (bean.getGender() == 2) {
                tvGender.setText("Female");
            }
            gender = bean.getGender();
            tvBirthday.setText(TextUtils.isEmpty(bean.getBirthday()) ? "" : bean.getBirthday());
            // The server string is kept and shown as is. Only a pick in the dialog switches the
            // display to the day, month, year form.
            birthDate = bean.getBirthday();
            etEmail.setText(!TextUtils.isEmpty(bean.getEmail()) ? bean.getEmail(): "");
            emailRegistered = bean.isEmailRegister();

        }
    }

    @Override
    public void initData2() {
        super.initData2();
        // Placeholders show until setProfile loads the real avatar.
        ImageLoader.loadPlaceholder(ivHead, "jalvarel_ic_default_avatar");
        ImageLoader.loadPlaceholder(ivProfileCamera, "jalvarel_ic_profile_camera");
        etNickName.addTextChangedListener(nickNameWatcher);
        etEmail.addTextChangedListener(emailWatcher);
        avatarPicker = new PhotoDialog(this);
        genderPicker = new GenderDialog(this);
        // Builds the picker once; onClick only calls show on it.
        showBirthdayPicker();
        // The profile comes back through setProfile.
        mPresenter.getProfile();
    }

    /**
     * Shows the nickname hint only while the field is empty, including when setProfile fills or
     * clears it.
     */
    public final TextWatcher nickNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvHintNickName.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Same rule for the email hint: visible only while the field is empty.
     */
    public final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvHintEmail.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Compresses the picked image with Luban and uploads the result. The caller's loading dialog
     * is closed here on error, or by setModifyImage.
     */
    public final void compressAndUpload(String path) {


        // A one-slot array lets the anonymous listener store the result file.
        final File[] path1 = new File[1];
        // ignoreBy(100) sets Luban's size threshold in kilobytes below which an image is not
        // compressed. The filter keeps empty paths and GIFs out of compression.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .filter(candidate -> isValidImage(candidate))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        path1[0] = file;
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        // inJustDecodeBounds makes decodeFile fill opt with the image size only,
                        // without loading pixels.
                        opt.inJustDecodeBounds = true;
                        //利用BitmapFactory去解析图片
                        BitmapFactory.decodeFile(path1[0].getAbsolutePath(), opt);
                        new StringBuilder().append("path1::").append(path1[0]);

                        mPresenter.uploadAvatar(path1[0]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is uploaded on failure; only the loading dialog closes, and the
                        // old avatar stays.
                        LoadingDialogManager.getInstance().dismissLoading();

                    }
                }).launch();
    }

    @OnClick({R.id.clHead, R.id.tvBirthday, R.id.tvGender, R.id.tvSave})
    public void onClick(View view) {
        // Each dialog gets a fresh listener just before show, so its callbacks always act on this
        // activity.
        switch (view.getId()) {
            case R.id.clHead:
                avatarPicker.setListener(new PhotoDialog.PhotoDialogListener() {
                    @Override
                    public void onPhotograph() {
                        launchCamera(ProfileActivity.this);
                    }

                    @Override
                    public void onAlbum() {
                        launchAlbum(ProfileActivity.this);
                    }

                    @Override
                    public void onCancel() {


                    }
                }).show();
                break;
            case R.id.tvGender:
                genderPicker.setListener(new GenderDialog.GenderDialogListener() {


                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onMail() {
                        // Male is stored as 1 and female as 2, matching setProfile. The choice
                        // stays local until saveProfile sends it.
                        setGender(ProfileActivity.this, 1);
                        tvGender.setText("Male");


                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onFemale() {
                        setGender(ProfileActivity.this, 2);
                        tvGender.setText("Female");

                    }

                    @Override
                    public void onCancel() {


                    }
                }).show();
                break;
            case R.id.tvBirthday:
                // Built once in showBirthdayPicker; onBirthdaySelected runs when the user confirms
                // a date.
                birthdayPicker.show();
                break;
            case R.id.tvSave:
                saveProfile();
                break;
        }
    }

    /**
     * Checks the form and sends it. The nickname must not be blank. The email format is checked
     * only while no email is bound, so a bound email passes as typed. birthday is birthDate:
     * either the server's date from setProfile or the picked date as "yyyy-MM-dd".
     */
    public final void saveProfile() {
        // requireNonNull throws if the field returns null text. Both values are trimmed, so a
        // nickname of only spaces counts as blank.
        String nickName = Objects.requireNonNull(etNickName.getText()).toString().trim();
        String email = Objects.requireNonNull(etEmail.getText()).toString().trim();
        String birthday = birthDate;
        if (TextUtils.isEmpty(nickName)) {
            ToastHelper.showShortToast(getString(R.string.jalvarel_write_your_email_name));
            return;
        }
        if (!emailRegistered&&!StringHelper.isValidEmail(email)) {
            ToastHelper.showShortToast(getString(R.string.jalvarel_app_email_is_incorrect));
            return;
        }
        // headPath may still be empty if neither the server nor an upload set it.
        mPresenter.updateProfile(this, headPath, nickName, this.gender, birthday, email);
    }

    public final void showBirthdayPicker() {
        // 创建起始时间 (1900-01-01)
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and the range starts at 1900-01-01.
        startDate.set(1900, 0, 1);

        // 创建结束时间（程序日期 )
        Calendar endDate = Calendar.getInstance();
        // Sets the end to today's date. The picker cannot go past today, and getInstance keeps the
        // current time of day.
        endDate.set(endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DAY_OF_MONTH));

        // 创建默认选中时间 (1995-01-01)
        Calendar selectedDate = Calendar.getInstance();
        // The picker opens at 1995-01-01, not at the saved birthday.
        selectedDate.set(1995, 0, 1);

        // setType shows only the year, month and day wheels, and the empty labels hide unit text.
        // Dialog mode gives getDialog a dialog for the layout code below.
        birthdayPicker = new TimePickerBuilder(this, (date, v) -> onBirthdaySelected(date, v))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("Cancel")
                .setSubmitText("Done")
                .setButtonTextSize(18)
                .setContentTextSize(18)
                .setDividerColor(ColorUtils.getColor(this, R.color.jalvarel_dialog_birthday_divider))
                .setTextColorCenter(ColorUtils.getColor(this, R.color.jalvarel_dialog_birthday_select_text_color))

                .setCancelColor(ColorUtils.getColor(this, R.color.jalvarel_dialog_birthday_select_cancel_color))
                .setSubmitColor(ColorUtils.getColor(this, R.color.jalvarel_dialog_birthday_select_submit_color))
                .setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_white))
                .setLineSpacingMultiplier(2.3f)
                .setRangeDate(startDate, endDate)
                .setDate(selectedDate)
                .setDialogMode(true)
                .setLabel("", "", "", "", "", "")
                .build();


        // The picker content is pinned to the bottom at full width, with no side margins.
        Dialog dialog = birthdayPicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            birthdayPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // 弹出动画
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);

                // 底部显示，设置背景透明度
                dialogWindow.setGravity(Gravity.BOTTOM);
                // Dims the screen behind the picker to 30%.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private void onBirthdaySelected(Date date, View v) {
        // birthDate gets the yyyy-MM-dd form; for example, 7 March 1995 gives "1995-03-07".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        birthDate = sdf.format(date);
        DebugLog.log("onTimeSelect::" + birthDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3, and month - 1 picks the third
        // entry of monthAbbreviations. The display text becomes "7, " + that entry + ", 1995".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        birthdayText = day + ", " + DateUtils.monthAbbreviations[month - 1] + ", " + year;
        tvBirthday.setText(birthdayText);
        DebugLog.log("onTimeSelect year::" + year + ", month::" + month + ", day::" + day);
        DebugLog.log("onTimeSelect birthday::" + birthdayText);
    }


    /**
     * 拍照
     */
    public final void openCamera() {
        // The Kotlin callback must return Unit, so the lambda returns null after passing the path
        // on.
        MediaPicker.INSTANCE.openCamera2(true, path -> {
            uploadAvatarFromCamera(path);
            return null;
        });
    }

    /**
     * 从相册选择
     */
    public final void openAlbum() {
        MediaPicker.INSTANCE.openGallery2(true, path -> {
            uploadAvatarFromAlbum(path);
            return null;
        });
    }


    /**
     * Opens the loading dialog that stays up through compression and upload; setModifyImage or the
     * compress onError closes it.
     */
    private Unit uploadAvatarFromCamera(String path) {
        LoadingDialogManager.getInstance().showLoading("Uploading");
        compressAndUpload(path);
        return null;
    }

    /**
     * Same as the camera path; only the image source differs.
     */
    private Unit uploadAvatarFromAlbum(String path) {
        LoadingDialogManager.getInstance().showLoading("Uploading");
        compressAndUpload(path);
        return null;
    }


    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void showEmptyErrorView(String errorCode, String message) {
        ViewHelper.showEmptyErrorView(this, errorCode, message);
    }

    /**
     * Returns null instead of an error view, and closes any loading dialog opened for an avatar
     * upload.
     */
    @Override
    public EmptyErrorView getErrorView() {
        LoadingDialogManager.getInstance().dismissLoading();
        return null;
    }

    @Override
    public void showLoadingDialog(int resId) {
        ViewHelper.showLoadingDialog(this, resId);
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog() {
        ViewHelper.showLoadingDialog(this);
    }

    @Override
    public void showMessage(int message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(String message, int type) {
        ViewHelper.showMessage(this, message, type);
    }

    /**
     * Called when the profile update is done; the screen simply closes.
     */
    @Override
    public void setUpdate() {
        finish();
    }

    /**
     * Static helpers let the anonymous dialog listeners call back into the activity.
     */
    public static void launchCamera(ProfileActivity activity) {
        activity.openCamera();
    }

    public static void launchAlbum(ProfileActivity activity) {
        activity.openAlbum();
    }

    public static void setGender(ProfileActivity activity, int gender) {
        activity.gender = gender;
    }

    /**
     * Rejects empty paths and any path ending in .gif in any letter case; for example, "a.GIF" is
     * lowercased to "a.gif" and fails.
     */
    public static boolean isValidImage(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

}
