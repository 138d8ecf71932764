/*
 * Keeps scanning state for a stream of section bytes, together with the allocator it was given.
 * consume does work only while searchingForStart is set. It checks the byte at offset + 1 -
 * pendingBytes, and if that index is below limit it sets hasEnded from the byte's top two bits and
 * stops searching. Otherwise it adds the bytes it skipped to pendingBytes.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.Allocator;

public final class SectionParser {

    public final Allocator allocator;

    public long startElapsedRealTime;
    public long endElapsedRealTime;
    public int bytesRead;


    public SectionParser(Allocator allocator) {
        this.allocator = allocator;
    }
    public int pendingBytes;
    public boolean searchingForStart;
    public boolean readingHeader;
    public boolean hasEnded;

    public final void consume(byte[] data, int offset, int limit) {
        if(this.searchingForStart){
              // pendingBytes moves the target index back by the bytes skipped in earlier calls.
              int offsetPendingBytes = (offset + 1) - this.pendingBytes;
            if(offsetPendingBytes < limit){
              // Keeps the two highest bits. 0x3F gives 0, so hasEnded is true; 0xC0 gives 3 after
              // the shift, so hasEnded is false.
              int i = data[offsetPendingBytes] & 192;
              this.hasEnded = i >> 6 == 0;
              this.searchingForStart = false;
            }else{
              // Example: a first call with offset 0 and limit 1 gives index 1, which is not below
              // 1, so pendingBytes becomes 1. A next call with offset 0 then checks index 0.
              this.pendingBytes += (limit - offset);
            }
              
        }
    }

}
