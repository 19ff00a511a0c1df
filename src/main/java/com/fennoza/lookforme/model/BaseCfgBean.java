/*
 * Holds the base configuration from the get-token response as nested beans and lists. Nothing here
 * sets a field, so values arrive only through reflection-based mapping, such as a JSON parser
 * matching field names. Any key missing from the data leaves its field null or 0. Every getter
 * returns its field directly, so a caller receives the same list object and changes it for all
 * readers. Callers must check lists for null before iterating.
 */
package com.fennoza.lookforme.model;

import java.util.List;

/** 基础配置（get-token 返回的 base_cfg）
 */
public class BaseCfgBean {
    /**
     * Vendor switches kept as strings, so callers compare text, not booleans.
     */
    private TongdunCfgBean tongdun_cfg;
    /**
     * Holds imgSvr, the prefix joined with an uploaded objectKey to form an image address.
     */
    private OssCfgBean oss_cfg;
    /**
     * Four integer limits grouped in CashLimitBean; unset ones read 0.
     */
    private CashLimitBean cashLimit;
    private List<String> service_target;
    private List<String> service_time;
    private List<String> exposeCfg;
    private List<String> degree;
    /**
     * Provinces and cities are separate flat lists, not nested; each CityBean carries a pid
     * besides its own id.
     */
    private List<ProvinceBean> province;
    private List<CityBean> city;
    /**
     * TypeCfgBean lists integer sub_id values, and SubTypeCfgBean entries carry integer ids of the
     * same type.
     */
    private List<TypeCfgBean> typeCfg;
    private List<SubTypeCfgBean> subTypeCfg;
    private List<ItemCfgBean> itemCfg;
    private List<SubItemCfgBean> subItemCfg;
    /**
     * A list of lists, so a lookup indexes twice, e.g. getStatusCfg().get(i).get(j).
     */
    private List<List<StatusCfgBean>> statusCfg;
    /**
     * Three levels deep: a profession name, its options, and each option's sub strings.
     */
    private List<ProfessionCfgBean> professionCfg;
    /**
     * These string lists from artistCfg through artSceneCfg are plain option texts with no ids.
     */
    private List<String> artistCfg;
    private List<String> modelCfg;
    private List<String> bossCfg;
    private List<String> lawCfg;
    private List<String> itCfg;
    private List<String> designCfg;
    private List<String> printCfg;
    private List<String> subjectCfg;
    private List<String> repairCfg;
    private List<String> soundCfg;
    private List<String> sportCfg;
    private List<String> artSceneCfg;

    public TongdunCfgBean getTongdun_cfg() {
        return tongdun_cfg;
    }

    public OssCfgBean getOss_cfg() {
        return oss_cfg;
    }

    public CashLimitBean getCashLimit() {
        return cashLimit;
    }

    public List<String> getService_target() {
        return service_target;
    }

    public List<String> getService_time() {
        return service_time;
    }

    public List<String> getExposeCfg() {
        return exposeCfg;
    }

    public List<String> getDegree() {
        return degree;
    }

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public List<TypeCfgBean> getTypeCfg() {
        return typeCfg;
    }

    public List<SubTypeCfgBean> getSubTypeCfg() {
        return subTypeCfg;
    }

    public List<ItemCfgBean> getItemCfg() {
        return itemCfg;
    }

    public List<SubItemCfgBean> getSubItemCfg() {
        return subItemCfg;
    }

    public List<List<StatusCfgBean>> getStatusCfg() {
        return statusCfg;
    }

    public List<ProfessionCfgBean> getProfessionCfg() {
        return professionCfg;
    }

    public List<String> getArtistCfg() {
        return artistCfg;
    }

    public List<String> getModelCfg() {
        return modelCfg;
    }

    public List<String> getBossCfg() {
        return bossCfg;
    }

    public List<String> getLawCfg() {
        return lawCfg;
    }

    public List<String> getItCfg() {
        return itCfg;
    }

    public List<String> getDesignCfg() {
        return designCfg;
    }

    public List<String> getPrintCfg() {
        return printCfg;
    }

    public List<String> getSubjectCfg() {
        return subjectCfg;
    }

    public List<String> getRepairCfg() {
        return repairCfg;
    }

    public List<String> getSoundCfg() {
        return soundCfg;
    }

    public List<String> getSportCfg() {
        return sportCfg;
    }

    public List<String> getArtSceneCfg() {
        return artSceneCfg;
    }

    /**
     * Both values are strings, not flags, so any test on them compares text.
     */
    public static class TongdunCfgBean {
        private String use_tongdun;
        private String is_test;

        public String getUse_tongdun() {
            return use_tongdun;
        }

        public String getIs_test() {
            return is_test;
        }
    }

    /**
     * imgSvr is the prefix of image addresses; OssManager hands back only the objectKey to join
     * with it.
     */
    public static class OssCfgBean {
        private String imgSvr;

        public String getImgSvr() {
            return imgSvr;
        }
    }

    /**
     * Four integer amounts, each 0 when missing from the data.
     */
    public static class CashLimitBean {
        private int p_reward;
        private int balance;
        private int contribution;
        private int refund;

        public int getP_reward() {
            return p_reward;
        }

        public int getBalance() {
            return balance;
        }

        public int getContribution() {
            return contribution;
        }

        public int getRefund() {
            return refund;
        }
    }

    /**
     * One province: an integer id and a display name.
     */
    public static class ProvinceBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One city: its own id, a pid beside it, and a display name.
     */
    public static class CityBean {
        private int id;
        private int pid;
        private String name;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One top-level type. It holds integer sub_id values, lists of duration and price strings, and
     * the int flags has_input and has_target, and a String is_car. Each flag therefore needs a
     * check suited to its own type.
     */
    public static class TypeCfgBean {
        private int id;
        private String name;
        private String desc;
        private String img;
        private List<Integer> sub_id;
        private List<String> duration;
        private List<String> price;
        private int has_input;
        private int has_target;
        private String is_car;
        private OptionCfgBean option_cfg;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public List<Integer> getSub_id() {
            return sub_id;
        }

        public List<String> getDuration() {
            return duration;
        }

        public List<String> getPrice() {
            return price;
        }

        public int getHas_input() {
            return has_input;
        }

        public int getHas_target() {
            return has_target;
        }

        public String getIs_car() {
            return is_car;
        }

        public OptionCfgBean getOption_cfg() {
            return option_cfg;
        }

        /**
         * Named option group of a type; radio is an int read as given, and option lists its
         * choices.
         */
        public static class OptionCfgBean {
            private String name;
            private int radio;
            private List<OptionBean> option;

            public String getName() {
                return name;
            }

            public int getRadio() {
                return radio;
            }

            public List<OptionBean> getOption() {
                return option;
            }

            /**
             * One choice: a display name and an integer id.
             */
            public static class OptionBean {
                private String name;
                private int id;

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }

    /**
     * One sub-type: integer id, name and description.
     */
    public static class SubTypeCfgBean {
        private int id;
        private String name;
        private String desc;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * One item: id, name, description, a color string and an integer list.
     */
    public static class ItemCfgBean {
        private int id;
        private String name;
        private String desc;
        private String color;
        private List<Integer> andriod;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getColor() {
            return color;
        }

        public List<Integer> getAndriod() {
            return andriod;
        }
    }

    public static class SubItemCfgBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One status entry: its number, tips text, operation name, and next, a list of further status
     * numbers.
     */
    public static class StatusCfgBean {
        private int status;
        private String tips;
        private String op_name;
        private List<Integer> next;

        public int getStatus() {
            return status;
        }

        public String getTips() {
            return tips;
        }

        public String getOp_name() {
            return op_name;
        }

        public List<Integer> getNext() {
            return next;
        }
    }

    /**
     * A profession name with its options; each option carries a list of sub strings.
     */
    public static class ProfessionCfgBean {
        private String name;
        private List<OptionBeanX> option;

        public String getName() {
            return name;
        }

        public List<OptionBeanX> getOption() {
            return option;
        }

        /**
         * One option: a name and a list of sub strings, null when the key is absent.
         */
        public static class OptionBeanX {
            private String name;
            private List<String> sub;

            public String getName() {
                return name;
            }

            public List<String> getSub() {
                return sub;
            }
        }
    }
}
