package zalletia.mirrorcast.com.swikahapps;

/**
 * Created by the splash screen, which calls nothing on it.
 */
public class DeviceSpecs {
}
