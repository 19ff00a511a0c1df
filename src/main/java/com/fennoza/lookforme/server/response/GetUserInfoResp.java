/*
 * User home page response: profile fields in a nested UserInfoBean plus the user's services as
 * ServiceListBean entries. Every class declared here implements Serializable, so the response can
 * go through Java serialization, and any nested type added later must implement it too. Each
 * service may hold a set of SubService entries that point back to their owning service.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * 用户主页
 */
public class GetUserInfoResp extends ApiResponse implements Serializable {
    /**
     * This is the nested GetUserInfoResp.UserInfoBean, not the database model of the same name,
     * which is not imported here; it has fewer fields and no save methods.
     */
    private UserInfoBean user_info;
    private List<ServiceListBean> serviceList;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    /**
     * Read-only profile copy: private fields with getters only, lat and lng kept as strings, and
     * height, degree and city_id as ints that read 0 when absent.
     */
    public static class UserInfoBean implements Serializable {
        private int id;
        private String name;
        private String imgs;
        private String video;
        private String audio;
        private String post;
        private String company;
        private String birthday;
        private String school;
        private String major;
        private int degree;
        private String brief;
        private int height;
        private String lat;
        private String lng;
        private int city_id;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgs() {
            return imgs;
        }

        public String getVideo() {
            return video;
        }

        public String getAudio() {
            return audio;
        }

        public String getPost() {
            return post;
        }

        public String getCompany() {
            return company;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSchool() {
            return school;
        }

        public String getMajor() {
            return major;
        }

        public int getDegree() {
            return degree;
        }

        public String getBrief() {
            return brief;
        }

        public int getHeight() {
            return height;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getCity_id() {
            return city_id;
        }
    }

    /**
     * One service of the user; every field is read-only except sub_item_list, which callers
     * replace through setSub_item_list.
     */
    public static class ServiceListBean implements Serializable {
        private int id;
        private int user_id;
        private String name;
        private String title;
        private int type;
        private int sub_type;
        /**
         * price and mode_desc are text while mode is an int, unlike OrderInfoResp, where mode is a
         * string.
         */
        private String price;
        private String imgs;
        private String lat;
        private String lng;
        private int mode;
        private String mode_desc;
        /**
         * SubService does not override equals or hashCode, so two entries with the same
         * sub_item_id are still separate members of this set.
         */
        private Set<SubService> sub_item_list;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getSub_type() {
            return sub_type;
        }

        public String getPrice() {
            return price;
        }

        public String getImgs() {
            return imgs;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getMode() {
            return mode;
        }

        public String getMode_desc() {
            return mode_desc;
        }

        public Set<SubService> getSub_item_list() {
            return sub_item_list;
        }

        public void setSub_item_list(Set<SubService> sub_item_list) {
            this.sub_item_list = sub_item_list;
        }

        /**
         * Pairs a sub-item id with the service it belongs to. The back reference makes a cycle
         * from service to set to sub-service and back, so code that walks these objects
         * recursively must stop at serviceListBean.
         */
        public static class SubService implements Serializable {
            private int sub_item_id;
            private ServiceListBean serviceListBean;

            /**
             * The constructor does not add the new entry to the service's set; callers build the
             * set and pass it to setSub_item_list.
             */
            public SubService(int sub_item_id, ServiceListBean serviceListBean) {
                this.sub_item_id = sub_item_id;
                this.serviceListBean = serviceListBean;
            }

            public int getSub_item_id() {
                return sub_item_id;
            }

            public ServiceListBean getServiceListBean() {
                return serviceListBean;
            }
        }
    }
}
