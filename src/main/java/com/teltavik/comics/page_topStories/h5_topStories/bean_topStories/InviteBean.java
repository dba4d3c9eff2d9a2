/*
 * Serializable holder whose only value, the code field, is read through getInviteCode.
 */
package com.teltavik.comics.page_topStories.h5_topStories.bean_topStories;

import java.io.Serializable;

public class InviteBean implements Serializable {
    String code;

    public String getInviteCode() {
        return code;
    }
}
