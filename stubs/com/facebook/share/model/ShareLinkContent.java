/*
 * Unlike the SDK's class, which extends ShareContent and is Parcelable, this one only holds the
 * four values.
 */
package com.facebook.share.model;

import android.net.Uri;

/**
 * Stand-in for Facebook share's link content (Facebook's service is not rebuilt): holds what
 * DetailsActivity sets, for ShareDialog to log.
 */
public final class ShareLinkContent {

    private final String contentTitle;
    private final Uri contentUrl;
    private final String contentDescription;
    private final Uri imageUrl;

    private ShareLinkContent(Builder builder) {
        contentTitle = builder.contentTitle;
        contentUrl = builder.contentUrl;
        contentDescription = builder.contentDescription;
        imageUrl = builder.imageUrl;
    }

    @Override
    public String toString() {
        return "title=" + contentTitle + " url=" + contentUrl + " description=" + contentDescription
                + " image=" + imageUrl;
    }

    public static final class Builder {
        private String contentTitle;
        private Uri contentUrl;
        private String contentDescription;
        private Uri imageUrl;

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
