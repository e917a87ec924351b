package com.drabenex.gamescommon;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Access the UTC time through SNTP protocol
 */
public class NtpUtcTime  {

	private long ntpTime;
	
	/**
	 * Convert a 4-bytes unsigned integer from network to java
	 */
    private long readUInt32(byte[] data, int offset) {

        // Java bytes are signed; the masks below turn e.g. (byte)0xF0 = -16 into 240 before
        // shifting.
        int b1 = data[offset];
        int b2 = data[offset + 1];
        int b3 = data[offset + 2];
        int b4 = data[offset + 3];

        if ((b1 & 0x80) == 0x80) {
             b1 = 128 + (b1 & 0x7F);
        }

        if ((b2 & 0x80) == 0x80) {
            b2 = 128 + (b2 & 0x7F);
        }

        if ((b3 & 0x80) == 0x80) {
            b3 = 128 + (b3 & 0x7F);
        }

        if ((b4 & 0x80) == 0x80) {
             b4 = 128 + (b4 & 0x7F);
        }

        // Shifting as long keeps b1 << 24 from turning negative when b1 >= 128.
        long l = (long) b1 << 24L;
        long l2 = (long) b2 << 16L;
        long l3 = (long) b3 << 8L;
        long l4 = b4;

        return l + l2 + l3 + l4;
    }

    /**
     *In the web the NTP time starts from January 1, 1900. Java's time (System.currentTimeMillis ()) from January 1, 1970.
     * So that the difference in seconds is 2208988800 seconds
     */
    private long readTimestamp(byte[] data, int offset) {

        // An NTP timestamp is 32-bit seconds since 1900 followed by a 32-bit binary fraction of a
        // second.
        long seconds = readUInt32(data, offset);
        long fraction = readUInt32(data, offset + 4);

        long time = ( seconds - 2208988800L) * 1000L ;
        // A fraction of 0x80000000 gives 500 ms; the product fits in a long because fraction <
        // 2^32.
        long fractionTime = (fraction * 1000L) / 0x100000000L;

        return time + fractionTime;

    }
    
	/**
	 * Clean the 8 bytes starting at offset in the specified array
	 */
	private void clearBytes(byte[] b, int offset){
		// Writes offset..offset+7, so offset must be at most b.length - 8.
		for (int i = offset; i < offset + 8; i++){
	    	b[i] = 0;
		}
	}
	
	/**
	 * Returns the NTP time, 0 if not yet received
	 */
	public long getNtpTime(){
		// Returns the result of the last successful requestTime.
		return ntpTime;
	}
	
	/**
	 * Queries the specified NTP host for UTC time and waits for the answer
	 * 
	 * @param mHost
	 * @param timeout
	 * @throws IOException 
	 */
	public long requestTime(final String mHost, final int timeout) throws IOException{
	 
		final DatagramSocket socket;
	 
        socket = new DatagramSocket();
        try {
            // The timeout is in ms; receive throws SocketTimeoutException when no reply arrives,
            // and ntpTime keeps its old value.
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(mHost);
            byte[] buf = new byte[ 48 ];
            // 123 is the standard NTP port.
            DatagramPacket packet = new DatagramPacket(buf, buf.length, address, 123);
            // LI = 0, VN = 3, mode = 3 (client)
            buf[ 0 ] = 0x1B;
            // Bytes 40-47 hold the transmit timestamp field of the request.
            clearBytes(buf, 40);
            socket.send(packet);
            
            // Reuses buf, so the reply overwrites the request bytes.
            DatagramPacket result = new DatagramPacket(buf, buf.length);
            socket.receive(result);
            socket.close();
            // Bytes 32-39 of the reply are the server's receive timestamp.
            ntpTime = readTimestamp(buf, 32);
        } finally {
            // Also closes the socket when lookup, send or receive throws.
            socket.close();
        }
        
        return ntpTime;
	}
	
}
