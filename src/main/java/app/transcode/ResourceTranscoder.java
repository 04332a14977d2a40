package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transcoding one resource into another.
 */
public interface ResourceTranscoder {

	/**
	 * Transcode the given resource and return a new resource containing the
	 * transcoded data.
	 */
	Resource transcode(Resource toTranscode, Options options);
}
