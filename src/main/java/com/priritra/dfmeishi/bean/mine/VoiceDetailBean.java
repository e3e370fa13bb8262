/*
 * Holds one data object with answer, image, title and voice strings plus a nested master record of
 * avatar_image, name and skill. Reading the master goes getData().getMaster().getName(), and both
 * data and master stay null unless filled.
 */
package com.priritra.dfmeishi.bean.mine;

public class VoiceDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String answer;
        private String image;
        private MasterBean master;
        private String title;
        private String voice;

        public String getAnswer() {
            return answer;
        }

        public String getImage() {
            return image;
        }

        public MasterBean getMaster() {
            return master;
        }

        public String getTitle() {
            return title;
        }

        public String getVoice() {
            return voice;
        }

        /**
         * A static nested type, so it can be created and used without a VoiceDetailBean instance.
         */
        public static class MasterBean {

            private String avatar_image;
            private String name;
            private String skill;

            public String getAvatar_image() {
                return avatar_image;
            }

            public String getName() {
                return name;
            }

            public String getSkill() {
                return skill;
            }
        }
    }
}
