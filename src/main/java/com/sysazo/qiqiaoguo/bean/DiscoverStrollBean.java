/*
 * Holds one page of stroll feed data as public fields: a list of message entries with store,
 * location, feature and picture details, a list of categories, and an int flag about further
 * messages. The nested types are inner, non-static classes, so each entry belongs to an enclosing
 * instance, and Pictures sits two levels deep.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备注:逛一逛信息
 *
 */
public class DiscoverStrollBean implements Serializable {

    /**
     * A primitive int, so it reads 0 when it is never assigned.
     */
    public int messageHasMore;


    public List<Messages> messages;

    public class Messages implements Serializable {
        public Integer storeId;
        public Integer deliverArea;
        public double latitude;
        public double longitude;
        public Integer id;
        public List<Pictures>pictures;
        /**
         * comments and messageApprovals are typed Object, so readers must check or cast the
         * runtime type before use.
         */
        public Object comments;
        public String showTime;
        public Integer approvalCount;
        public Object messageApprovals;
        public Integer outdate;
        public Integer distance;
        public List<String>features;
        public String note;
        public String storeName;
        public String storeLogo;
        public String messageTypeName;

        public class Pictures implements Serializable {
            public String originalImgUrl;
            public String popImgUrl;
            public Integer modelId;
            public Integer id;
        }

    }

    public List<Categorys> categorys;

    public class Categorys implements Serializable {
        public Integer id;
        public String name;

    }

}
