package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import com.bumptech.glide.request.Request;

/**
 * Keeps the image request of a view, so it can be cleared when the view is reused.
 */
public interface RequestHolder {

    Request getRequest();

    void setRequest(Request request);
}
