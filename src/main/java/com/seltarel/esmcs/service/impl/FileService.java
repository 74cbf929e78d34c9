/*
 * Keeps orders and card records in UTF-8 text files, one record a line. Every read goes through
 * readLines, which treats a missing file as empty. Every write holds LOCK, one lock shared by all
 * instances; the lookups read without it. making.txt holds at most one line per order number: each
 * update removes the order's line and adds the new one, and writeFinishOrder removes it from
 * making.txt and appends it to finish.txt. Card records are only ever appended, and they are
 * looked up by the order number in their second field.
 */
package com.seltarel.esmcs.service.impl;

import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.env.AppConstant;
import com.seltarel.esmcs.exception.FileException;
import com.seltarel.esmcs.service.IFileService;
import com.seltarel.esmcs.util.ConfigUtil;
import com.seltarel.esmcs.util.PubUtil;
import com.seltarel.esmcs.vo.OrderParam;
import com.seltarel.esmcs.vo.OrderVo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local order files in the data folder of the settings ([File] DataDir), one record a line,
 * fields joined by "|":
 * making.txt (employee id, work type, 26 order fields), finish.txt (employee id, work type,
 * status, 26 order fields), good.txt (20 card fields), bad.txt (22 card fields).
 */
public class FileService implements IFileService {

    /**
     * Static, so every FileService instance takes the same lock.
     */
    private static final Object LOCK = new Object();
    /**
     * Resolved once when the service is built. A later change to the setting takes effect only in
     * a new instance.
     */
    private final Path dir = Paths.get(ConfigUtil.getConfigValue("File", "DataDir"));

    @Override
    public CallResult getMakingOrders(OrderParam orderParam) throws FileException {
        CallResult callResult = new CallResult(true);
        for (String[] record : read("making.txt")) {
            // Fields 0 and 1 are the employee id and the work type. The returned string leaves
            // both out, keeping the 26 order fields.
            if (record[0].equals(orderParam.getEmployeeId()) && record[1].equals(orderParam.getWorkType())) {
                callResult.addObj(String.join("|", Arrays.copyOfRange(record, 2, record.length)));
            }
        }
        return callResult;
    }

    @Override
    public CallResult getFinishOrders(OrderParam orderParam) throws FileException {
        CallResult callResult = new CallResult(true);
        for (String[] record : read("finish.txt")) {
            // the order date, the 11th order field
            String date = record[3 + 10];
            // Dates are compared as strings, so both bounds are inclusive and the order is
            // character order. An empty work type matches every type.
            if (record[0].equals(orderParam.getEmployeeId())
                    && ("".equals(orderParam.getWorkType()) || record[1].equals(orderParam.getWorkType()))
                    && date.compareTo(orderParam.getBeginDate()) >= 0 && date.compareTo(orderParam.getEndDate()) <= 0) {
                // Row layout: [0] the work type name, [1..26] the order fields. The status in
                // record[2] is not copied.
                Object[] row = new Object[27];
                row[0] = PubUtil.getMapString(AppConstant.WORK_TYPE, record[1]);
                System.arraycopy(record, 3, row, 1, 26);
                callResult.addObj(row);
            }
        }
        return callResult;
    }

    @Override
    public CallResult getGoodOrder(OrderParam orderParam) throws FileException {
        return getCards("good.txt", orderParam.getOrderNo());
    }

    @Override
    public CallResult getBadOrder(OrderParam orderParam) throws FileException {
        return getCards("bad.txt", orderParam.getOrderNo());
    }

    private CallResult getCards(String file, String orderNo) throws FileException {
        CallResult callResult = new CallResult(true);
        for (String[] record : read(file)) {
            // In good.txt and bad.txt the second field holds the order number.
            if (record[1].equals(orderNo)) {
                callResult.addObj(record);
            }
        }
        return callResult;
    }

    @Override
    public CallResult writeMakingOrder(OrderVo orderVo) throws FileException {
        synchronized (LOCK) {
            // Dropping the old line first keeps one record per order. The updated record goes to
            // the end of the file.
            List<String> lines = removeOrder("making.txt", orderVo.getOrderNo());
            lines.add(orderVo.getEmployeeId() + "|" + orderVo.getWorkType() + "|" + String.join("|", orderVo.getOrderFields()));
            write("making.txt", lines);
        }
        return new CallResult(true);
    }

    @Override
    public CallResult writeFinishOrder(OrderVo orderVo) throws FileException {
        synchronized (LOCK) {
            // The order leaves making.txt before it is appended to finish.txt. Both steps run
            // under LOCK, so no other writer sees the file between them.
            write("making.txt", removeOrder("making.txt", orderVo.getOrderNo()));
            List<String> lines = readLines("finish.txt");
            lines.add(orderVo.getEmployeeId() + "|" + orderVo.getWorkType() + "|" + orderVo.getStatus()
                    + "|" + String.join("|", orderVo.getOrderFields()));
            write("finish.txt", lines);
        }
        return new CallResult(true);
    }

    @Override
    public CallResult writeGoodCard(String[] fields) throws FileException {
        return append("good.txt", fields);
    }

    @Override
    public CallResult writeBadCard(String[] fields) throws FileException {
        return append("bad.txt", fields);
    }

    private CallResult append(String file, String[] fields) throws FileException {
        synchronized (LOCK) {
            try {
                Files.createDirectories(dir);
                // CREATE with APPEND makes the file on first use and adds one newline-terminated
                // record without rewriting the earlier ones.
                Files.write(dir.resolve(file), (String.join("|", fields) + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                throw new FileException("写文件" + file + "失败：" + e.getMessage(), e);
            }
        }
        return new CallResult(true);
    }

    /**
     * The lines of the file without the record of the order (employee id and work type first).
     */
    private List<String> removeOrder(String file, String orderNo) throws FileException {
        List<String> lines = readLines(file);
        // Walks backwards so a removal does not shift lines not yet checked. Every line with the
        // order number goes, duplicates included. Field [2] is the order number because the
        // employee id and work type come first.
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).split("\\|", -1)[2].equals(orderNo)) {
                lines.remove(i);
            }
        }
        return lines;
    }

    private List<String[]> read(String file) throws FileException {
        List<String[]> records = new ArrayList<String[]>();
        for (String line : readLines(file)) {
            // The -1 limit keeps trailing empty fields, so every record keeps its full field
            // count.
            records.add(line.split("\\|", -1));
        }
        return records;
    }

    private List<String> readLines(String file) throws FileException {
        Path path = dir.resolve(file);
        try {
            // A missing file reads as no lines, so the first run needs no setup.
            return Files.exists(path) ? Files.readAllLines(path, StandardCharsets.UTF_8) : new ArrayList<String>();
        } catch (IOException e) {
            throw new FileException("读文件" + file + "失败：" + e.getMessage(), e);
        }
    }

    private void write(String file, List<String> lines) throws FileException {
        try {
            Files.createDirectories(dir);
            // With no open options, Files.write creates or truncates the file and writes each line
            // followed by the line separator, so this replaces the whole file.
            Files.write(dir.resolve(file), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new FileException("写文件" + file + "失败：" + e.getMessage(), e);
        }
    }
}
