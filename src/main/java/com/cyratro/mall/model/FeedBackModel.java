/*
 * Sends feedback text with a list of image files through OnFeedBackListener.
 */
package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnFeedBackListener;

import java.io.File;
import java.util.List;

public interface FeedBackModel {

    void submitFeedBack(String content,List<File> images,OnFeedBackListener listener);

}
