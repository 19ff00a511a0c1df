/*
 * Personal center response whose nested UserInfoBean is its own class, separate from the database
 * model and from GetUserInfoResp's nested bean of the same name. It holds status flags as ints and
 * counts and money amounts as strings; none of its classes implements Serializable.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

/**
 * 个人中心
 */
public class PersonalCenterResp extends ApiResponse {
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private int pid;
        private int can_recommend;
        private int status;
        private int video_status;
        private int audio_status;
        /**
         * These counts arrive as strings, so a numeric check such as greater than zero needs
         * parsing first.
         */
        private String serviceNoPassNum;
        private String traceNoPassNum;
        /**
         * The same four wallet fields as MoneyResp, also strings.
         */
        private String balance;
        private String refund;
        private String p_reward;
        private String contribution;

        public int getPid() {
            return pid;
        }

        public int getCan_recommend() {
            return can_recommend;
        }

        public int getStatus() {
            return status;
        }

        public int getVideo_status() {
            return video_status;
        }

        public int getAudio_status() {
            return audio_status;
        }

        public String getServiceNoPassNum() {
            return serviceNoPassNum;
        }

        public String getTraceNoPassNum() {
            return traceNoPassNum;
        }

        public String getBalance() {
            return balance;
        }

        public String getRefund() {
            return refund;
        }

        public String getP_reward() {
            return p_reward;
        }

        public String getContribution() {
            return contribution;
        }
    }
}
