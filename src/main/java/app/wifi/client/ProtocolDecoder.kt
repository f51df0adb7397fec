/*
 * Turns inbound bytes into Message objects. Each frame starts with an 8-byte protocol header; when
 * that header signals a business part, a 4-byte business header and an AES-encrypted JSON payload
 * follow. As a ReplayingDecoder, decode runs again from the start whenever the buffer runs short,
 * so these reads may repeat until the whole frame has arrived.
 */
package app.wifi.client

import android.util.Log
import app.runtime.bitSlice
import com.nortevik.wificonfig.model.BusinessHeader
import com.nortevik.wificonfig.model.Message
import com.nortevik.wificonfig.model.OpCode
import com.nortevik.wificonfig.model.ProtocolHeader
import com.nortevik.wificonfig.model.hasBusiness
import com.nortevik.wificonfig.model.toOpCode
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.ReplayingDecoder
import io.netty.util.CharsetUtil
import org.json.JSONObject

class ProtocolDecoder : ReplayingDecoder<Void>() {
    override fun decode(ctx: ChannelHandlerContext, buf: ByteBuf, out: MutableList<Any>) {
        val protocolHeader = ProtocolHeader(
            buf.readByte().toInt(),
            buf.readByte().toInt(),
            buf.readUnsignedShort(),
            buf.readInt()
        )

        val message = if (protocolHeader.hasBusiness()) {
            // High and low nibble of the flag byte
            val flag = buf.readByte()
            // When toOpCode yields null, OP_CANCEL_CONFIG is used instead of failing the frame.
            val businessHeader = BusinessHeader(
                flag.bitSlice(4, 8),
                flag.bitSlice(0, 4),
                buf.readUnsignedShort().toOpCode() ?: OpCode.OP_CANCEL_CONFIG,
                buf.readByte().toInt()
            )

            // The declared length includes the 4-byte business header
            val payloadLength = protocolHeader.length - 4
            // The cipher is read per frame, so a key set through setAesKeyIv applies to the next
            // frame decoded.
            val aesCipher = CryptoHolder.aesCipher

            // A length of 4 means a header-only frame: it gets an empty JSON object and the cipher
            // is not used.
            val payload = if (payloadLength == 0) {
                JSONObject()
            } else {
                // For a declared length of 20, 16 ciphertext bytes are read, decrypted and parsed
                // as UTF-8 JSON.
                JSONObject(
                    aesCipher.decrypt(ByteArray(payloadLength).also { buf.readBytes(it) })?.let {
                        String(it, CharsetUtil.UTF_8)
                    }
                )
            }

            Message(protocolHeader, businessHeader, payload)
        } else {
            Message(protocolHeader, null, null)
        }
        out.add(message)
        Log.d("APN", "Receive: $message")
    }
}
