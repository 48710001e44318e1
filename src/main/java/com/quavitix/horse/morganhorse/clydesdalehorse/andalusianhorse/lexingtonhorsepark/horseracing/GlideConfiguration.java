package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import com.bumptech.glide.f_2;

public class GlideConfiguration implements com.bumptech.glide.d.a_2 {

    @Override
    public final void a(f_2 builder) {
      // Glide decodes bitmaps as ARGB_8888 instead of a lower-depth format.
      builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
    }

}
