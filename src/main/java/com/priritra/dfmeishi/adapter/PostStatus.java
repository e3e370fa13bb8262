package com.priritra.dfmeishi.adapter;

/**
 * Review state of something the user published, as the "my posts" rows show it: "1" passed
 * review and is public, "2" was turned down, anything else still waits for review.
 */
final class PostStatus {

    private PostStatus() {
    }

    static String text(String status) {
        if ("1".equals(status)) {
            return "已发布";
        } else if ("2".equals(status)) {
            return "未通过";
        }
        return "审核中";
    }
}
