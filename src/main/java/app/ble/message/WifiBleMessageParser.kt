/*
 * Decodes a raw BLE frame into a WifiBleMessage. The protocol header comes from bytes 0–4, the
 * business header from bytes 6–9, and an AES-encrypted JSON body from byte 10 onward.
 */
package app.ble.message

import android.util.Log
import app.wifi.client.CryptoHolder
import lib.ble.data.parser.DataParser
import com.nortevik.arize.netconfig.model.BusinessHeader
import com.nortevik.arize.netconfig.model.ProtocolHeader
import com.nortevik.arize.netconfig.model.WifiBleMessage
import com.nortevik.wificonfig.model.OpCode
import com.nortevik.wificonfig.model.toOpCode
import app.databinding.BindingAdapters
import org.json.JSONObject

class WifiBleMessageParser : DataParser<WifiBleMessage> {
    override fun parse(src: ByteArray?): WifiBleMessage? {
        src ?: return null
        // Frames shorter than the 10-byte header give null; byte 5 is not read.
        if (src.size < 10) return null
        val protocolHeader = ProtocolHeader(
            src[0],
            src[1],
            src[2],
            BindingAdapters.bytesToShort(src[3], src[4])
        )

        val opCode = BindingAdapters.bytesToShort(src[7], src[8])
        val businessHeader = BusinessHeader(
            src[6],
            opCode.toOpCode() ?: OpCode.OP_CANCEL_CONFIG,
            src[9]
        )

        var payload = JSONObject()
        // The body is decrypted only when the header's fourth field exceeds 4. A failed decrypt or
        // invalid JSON leaves an empty JSONObject, so callers never get a null payload.
        if (protocolHeader.payloadLength > 4) {
            payload = run payload@{

                // 使用AES解密数据
                val encryptData = src.copyOfRange(10, src.size)
                val decrypt =
                    CryptoHolder.aesCipher.decrypt(encryptData) ?: return@payload JSONObject()
                return@payload try {
                    JSONObject(String(decrypt))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i("WifiBleMessageParser", "设备回复JSON数据解析报错")
                    JSONObject()
                }
            }
        }
        return WifiBleMessage(
            protocolHeader,
            businessHeader,
            payload
        )
    }
}
