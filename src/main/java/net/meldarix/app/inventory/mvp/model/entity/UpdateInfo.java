package net.meldarix.app.inventory.mvp.model.entity;

/** The app-update service's answer (POST /apiv2/app/check), not enveloped: data tells whether a newer build exists. */
public class UpdateInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean buildHaveNewVersion;
        private String buildVersion;

        public boolean isBuildHaveNewVersion() {
            return buildHaveNewVersion;
        }

        public String getBuildVersion() {
            return buildVersion;
        }
    }
}
