package logger.core;

import java.io.File;
import java.util.Comparator;

public final class FileAgeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {

        File f1 = (File)o1;
        File f2 = (File)o2;

        long diff = f1.lastModified() - f2.lastModified();
        if (diff > 0)
            return 1;
        else if (diff == 0)
            return 0;
        else
            return -1;
        //여기서는 파일의 마지막으로 수정된 시간을 비교합니다.
        //순방향 정렬은 1을 최근것으로 지정한후 오래된 파일이 앞에 오도록 합니다
    }

    @Override
    public boolean equals(Object obj) {
        return true;
    }
}
