package cn.cytara.sousuilib.bean;

import java.util.List;

/**
 * Reply for one course, read by the play screen and its three pages. Everything sits under data,
 * and each nested class mirrors one JSON object that Gson fills by field name. Any list may be
 * null if the server leaves it out.
 */
public class CourseDetailsBean extends CommonBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String intro;
        /**
         * The only field with a setter, so it can be changed after the reply is read.
         */
        private boolean collect;
        private Cover cover;
        private Customer customer;
        /**
         * CourseContentsFragment walks chapters, then each chapter's contents, in order.
         */
        private List<Chapter> chapters;
        /**
         * Copied by CourseCommentFragment on its first view; it must not be null there.
         */
        private List<CourseCommentBean> comments;

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public Cover getCover() {
            return cover;
        }

        public Customer getCustomer() {
            return customer;
        }

        public List<Chapter> getChapters() {
            return chapters;
        }

        public List<CourseCommentBean> getComments() {
            return comments;
        }
    }

    public static class Cover {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class Customer {
        /**
         * The underscore matches the JSON key, since Gson maps by field name.
         */
        private String course_sale;

        public String getCourse_sale() {
            return course_sale;
        }
    }

    public static class Chapter {
        private String name;
        private List<Content> contents;

        public String getName() {
            return name;
        }

        public List<Content> getContents() {
            return contents;
        }
    }

    public static class Content {
        private String name;
        /**
         * Null for a lesson without video; the contents page keeps a null address for it.
         */
        private Video video;

        public String getName() {
            return name;
        }

        public Video getVideo() {
            return video;
        }
    }

    public static class Video {
        private String videoAddr;

        public String getVideoAddr() {
            return videoAddr;
        }
    }
}
