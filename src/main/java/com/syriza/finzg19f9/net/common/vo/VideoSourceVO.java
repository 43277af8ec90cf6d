package com.syriza.finzg19f9.net.common.vo;

/**
 * A live stream of a scenic spot; its URL is the stream's.
 */
public class VideoSourceVO extends ScenicSpotVO {
}
