/*
 * Callbacks through which a presenter drives the profile screen: showing data, errors and save
 * success, and submitting the face.
 */
package com.teldevia.passenger.module.person;

import com.teldevia.passenger.data.entity.PassengerEntity;

import mvp.BaseView;

/**
 * 个人信息视图
 */

public interface PersonView extends BaseView<Object> {

    void showInfo(PassengerEntity info);

    void showError(String message);

    void onSaveSuccess();

    void submitFace(String filePath);
}
