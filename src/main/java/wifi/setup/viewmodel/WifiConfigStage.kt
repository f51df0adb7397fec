/*
 * WiFi configuration stages; ConnectSuccessConsumer posts the CONNECT-to-CONFIG pair.
 */
package wifi.setup.viewmodel

enum class WifiConfigStage {
    IDLE, CONNECT, CONFIG, SUCCESS, FAILED
}
