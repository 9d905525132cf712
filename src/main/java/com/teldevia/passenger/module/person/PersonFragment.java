/*
 * Shows and edits a passenger profile: avatar, nickname, sex and a formatted phone that cannot be
 * edited. onAttach injects a presenter, onResume and onPause start and stop it, and the PersonView
 * callbacks fill the form, report errors or close the activity after a save. Edits collect into
 * one params map: the text watcher writes nickName, save adds sex and passengerUuid, and
 * submitFace adds face before sending the profile. A newly chosen avatar is compressed with Luban
 * and passed to updateAvatar instead of going straight to updateProfile.
 */
package com.teldevia.passenger.module.person;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.inject.BaseFragment;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.data.entity.PassengerEntity;
import com.teldevia.passenger.view.dialog.PhotoSelectorDialog;
import com.teldevia.passenger.view.dialog.SexSelectorDialog;

import top.zibin.luban.OnCompressListener;

import transform.CircleCropTransform;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import log.Logger;

import phone.CallUtil;
import util.EmojiFilter;
import util.MaxLengthFilter;

import image.ImageRequestBuilder;

import top.zibin.luban.Luban;

/**
 * @Description: 个人信息
 */
public class PersonFragment extends BaseFragment implements PersonView, TextWatcher {

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    PersonPresenter presenter;

    /**
     * 1 is male and 2 is female, as selectMale and selectFemale set it; showInfo may overwrite it
     * with any parsed integer.
     */
    private int sex = 1;
    /**
     * Never cleared, so keys from an earlier attempt, such as face, are sent again with the next
     * updateProfile call.
     */
    private HashMap<String, Object> params = new HashMap<>();
    /**
     * Set only by showAvatar; once set, save compresses the file and sends the avatar first.
     */
    private String avatarPath;
    /**
     * Filled by showInfo; a save before showInfo has run sends a null passengerUuid.
     */
    private String uuid;


    /**
     * 处理头像图片选择
     */
    private void handlePickSource(PhotoSelectorDialog.PhotoSource source) {

        // The album needs WRITE_EXTERNAL_STORAGE and the camera needs CAMERA; any other source
        // does nothing, and the chosen action is passed as the requestPermissions callback.
        if (source == PhotoSelectorDialog.PhotoSource.FROM_ALBUM) {
            requestPermissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, () -> openAlbum(), getString(R.string.album_permission_needed));
        } else if (source == PhotoSelectorDialog.PhotoSource.TAKE_PHOTO) {
            requestPermissions(new String[]{
                    Manifest.permission.CAMERA
            }, () -> openCamera(), getString(R.string.camera_permission_needed));
        }
    }

    private void selectMale() {
        sex = 1;
        tvSex.setText(getString(R.string.sex_male));
    }

    private void selectFemale() {
        sex = 2;
        tvSex.setText(getString(R.string.sex_female));
    }

    public static PersonFragment newInstance() {
        Bundle args = new Bundle();
        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 保存请求
     */
    private void save() {
        // A blank name stops the save with a fixed toast before anything is put into params.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showToastText("昵称不能为空");
            return;
        }
        params.put("sex", sex);
        params.put("passengerUuid", uuid);
        // Without a new avatar the profile is sent at once; with one, loading starts in Luban's
        // onStart instead.
        if (TextUtils.isEmpty(avatarPath)) {
            setLoading(true);
            presenter.updateProfile(params);
        } else {
            // requireNonNull throws if the app has no external cache directory, as happens when
            // shared storage is unavailable.
            Luban.with(getContext())
                    .load(avatarPath)
                    .ignoreBy(2048)
                    .setTargetDir(Objects.requireNonNull(getContext().getExternalCacheDir()).getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            setLoading(true);
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            presenter.updateAvatar(file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed compression clears loading and keeps avatarPath, so the
                            // next save tries the same file again.
                            hideLoadingView();
                            showToastText("图片压缩失败");
                        }
                    }).launch();

        }
    }

    private void openAlbum() {
        PhotoSelectorDialog.pickFromAlbum(getActivity());
    }

    private void openCamera() {
        PhotoSelectorDialog.takePhoto(getActivity());
    }

    @Override
    public void showError(String msg) {
        Logger.log(msg);
        showToastText(msg);
        hideLoadingView();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including the setText calls in showInfo, because the watcher is
        // added in onCreateView; a blank name stores an empty string.
        if (s.toString().trim().length() > 0) {
            params.put("nickName", s.toString().trim());
        } else {
            params.put("nickName", "");
        }
    }

    @Override
    public void onSaveSuccess() {
        hideLoadingView();
        showToastRes(R.string.save_success);
        // A successful save closes the host activity.
        getActivity().finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 修改头像后，返回头像链接，修改全部信息
     */
    @Override
    public void submitFace(String face) {
        setLoading(true);
        // face joins the shared params, so the sex, uuid and nickName already put there go out in
        // the same request.
        params.put("face", face);
        presenter.updateProfile(params);
    }

    @Override
    public void showInfo(PassengerEntity info) {

        ImageRequestBuilder.with(getContext())
                .load(info.getFace())
                .placeholder(R.drawable.avatar_default)
                .transform(new CircleCropTransform(getContext()))
                .into(imgAvatar);

        // An empty nickname, or one equal to the not_name string, shows that string as a hint over
        // empty text, so save would then reject the name.
        if (TextUtils.isEmpty(info.getNickname()) || getString(R.string.not_name).equals(info.getNickname())) {
            etName.setText("");
            etName.setHint(getString(R.string.not_name));
        }else{
            etName.setText(info.getNickname());
        }
        //设置EditText光标的位置
        etName.setSelection(etName.getText().toString().length());


        if(info.getSex()!=null){
            // Integer.parseInt throws on non-numeric text, and any value other than 1 shows the
            // female label; for example, "3" shows female while sex holds 3.
            sex = Integer.parseInt(info.getSex());
            tvSex.setText(getString(sex == 1 ? R.string.sex_male : R.string.sex_female));
        }
        tvPhone.setText(CallUtil.formatPhone(info.getMobile()));

        uuid = info.getUuid();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting on attach sets the presenter before onResume calls presenter.onStart, and each
        // attach builds a new component and presenter.
        DaggerPersonComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new PersonModule(this))
                .build()
                .inject(this);
    }

    @OnClick({
            R.id.img_avatar, R.id.ll_sex, R.id.ll_phone, R.id.textView_save,
            R.id.tv_head, R.id.imageView_back, R.id.et_name
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_avatar:
            case R.id.tv_head: {
                PhotoSelectorDialog selectorDialog = new PhotoSelectorDialog(getActivity(),
                        source -> handlePickSource(source));
                selectorDialog.show();
            }
            break;

            // 获取焦点
            case R.id.et_name: {
                etName.setFocusable(true);
            }
            break;
            case R.id.ll_sex: {
                SexSelectorDialog dialog = new SexSelectorDialog(getContext());
                dialog.build()
                        .setSex(this.sex)
                        .setOnMaleListener(() -> selectMale())
                        .setOnFemaleListener(() -> selectFemale())
                        .show();
            }
            break;
            case R.id.ll_phone: {
                // The phone cannot be edited here; tapping it only shows a message.
                showToastRes(R.string.if_change_mobile);
            }
            break;
            case R.id.textView_save:
                save();
                break;
            case R.id.imageView_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_person, container, false);
        ButterKnife.bind(this, rootView);

        etName.addTextChangedListener(this);
        // The watcher is attached before any text is set, so later setText calls reach
        // afterTextChanged.
        etName.setFilters(new InputFilter[]{
                new MaxLengthFilter(20),
                new EmojiFilter()
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is stopped on every pause and started on every resume, so coming back from
        // the album or camera starts it again.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    public void showAvatar(String avatar) {
        // The local path is stored for save and shown at once, through the same circular-crop
        // loader that showInfo uses.
        this.avatarPath = avatar;
        ImageRequestBuilder.with(getContext())
                .load(avatarPath)
                .placeholder(R.drawable.avatar_default)
                .transform(new CircleCropTransform(getContext()))
                .into(imgAvatar);
    }

}
