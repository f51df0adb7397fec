/*
 * Writes outgoing Message objects in the layout ProtocolDecoder reads. It writes the protocol
 * header fields and a length that counts the 4-byte business header plus the ciphertext, then the
 * packed flag, op code and status, then the encrypted JSON payload.
 */
package app.wifi.client

import android.util.Log
import app.util.toHex
import com.nortevik.wificonfig.model.Message
import com.nortevik.wificonfig.model.flag
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.MessageToByteEncoder

class ProtocolEncoder : MessageToByteEncoder<Any>() {
    override fun encode(ctx: ChannelHandlerContext, msg: Any, out: ByteBuf) {
        // A message of any other type throws ClassCastException here.
        msg as Message

        Log.d("APN", "Send: $msg")
        val enc = msg.payload?.let {
            val aesCipher = CryptoHolder.aesCipher
            // toByteArray encodes as UTF-8, which matches the decoder's UTF-8 parsing.
            aesCipher.encrypt(it.toString().toByteArray()).apply {
                Log.d("APN", "AES: ${this?.toHex()}")
            }
        }

        out.apply {
            writeByte(msg.protocolHeader.protocolVersion)
            writeByte(msg.protocolHeader.serviceType)
            writeShort(msg.protocolHeader.sequenceId)
            // For example, 16 ciphertext bytes give a length of 20; a message without a payload
            // gives 4.
            writeInt(4 + (enc?.size ?: 0))

            msg.businessHeader?.also {
                writeByte(it.flag().toInt())
                writeShort(it.opCode.code)
                writeByte(it.statusCode)
            }

            enc?.also { writeBytes(it) }
        }
    }
}
